package video.tophotoconverter.easyphotos;

/**
 * Settings of the photo picker, written by its caller before it starts it.
 */
public final class AppSettings {
    // videos listed beside the photos / video types filtered out
    public static boolean videoEnabled = false;
    public static boolean videoFilterEnabled = false;
    // how many photos are chosen before the picker returns
    public static int maxCount = 1;
    public static boolean puzzleEnabled = false;
}
