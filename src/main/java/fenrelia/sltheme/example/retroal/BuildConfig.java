package fenrelia.sltheme.example.retroal;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
