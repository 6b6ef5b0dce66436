package unnamed;

public interface Getter {
    Object drainOrReport();
}
