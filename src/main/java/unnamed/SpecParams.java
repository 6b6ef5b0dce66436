package unnamed;

// Track selection limits: the viewport and whether it may rotate.
public final class SpecParams {

    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final boolean viewportOrientationMayChange;

    public SpecParams(int maxVideoWidth, int maxVideoHeight, boolean viewportOrientationMayChange) {
        this.maxVideoWidth = maxVideoWidth;
        this.maxVideoHeight = maxVideoHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
    }
}
