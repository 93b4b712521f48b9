package video.tophotoconverter.Images.utils;

/**
 * The screen that lists the album folders; opens a tapped folder.
 */
public interface FolderClickListener {
    void onPicClicked(String pictureFolderPath, String folderName);
}
