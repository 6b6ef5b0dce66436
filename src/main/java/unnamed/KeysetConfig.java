package unnamed;

import android.content.Context;

// Where a keyset lives: its name, the preferences file (null: the default one) and its editor.
public final class KeysetConfig {
    public final Context context;
    public final String keysetName;
    public final String prefFileName;
    public final KeysetEditor editor;

    public KeysetConfig(Context context, String keysetName, String prefFileName, KeysetEditor editor) {
        this.context = context;
        this.keysetName = keysetName;
        this.prefFileName = prefFileName;
        this.editor = editor;
    }
}
