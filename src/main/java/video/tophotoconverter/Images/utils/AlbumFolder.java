package video.tophotoconverter.Images.utils;

/**
 * One album folder: its path and name, how many images it holds and the first one (thumbnail).
 */
public final class AlbumFolder {
    public final String path;
    public final String folderName;
    public int count;
    public String firstPic;

    public AlbumFolder(String path, String folderName) {
        this.path = path;
        this.folderName = folderName;
    }
}
