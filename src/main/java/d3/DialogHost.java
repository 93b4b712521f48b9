package d3;

/**
 * The screen that lists the album folders; opens a tapped folder.
 */
public interface DialogHost {
    void onPicClicked(String pictureFolderPath, String folderName);
}
