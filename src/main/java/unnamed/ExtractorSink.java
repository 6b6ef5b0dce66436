/*
 * Receives an extractor's tracks by id and type, then a seek index and the end of tracks.
 */
package unnamed;

public interface ExtractorSink {
    TrackSink track(int id, int type);

    void setSeekIndex(SeekIndex seekIndex);

    void endTracks();
}
