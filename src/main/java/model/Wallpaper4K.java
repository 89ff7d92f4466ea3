/*
 * Holds one entry of the server's 4K wallpaper list, as LoaderTest shows WallpaperLoadTask
 * building it. Identity, both paths, type and vip are final once constructed. The four counters
 * and vipUnlocked stay plain mutable fields.
 */
package model;

import java.io.Serializable;

/**
 * One 4K wallpaper of the server's list. vip is 1 for a premium wallpaper.
 */
public class Wallpaper4K implements Serializable {
    public final String id;
    public final String name;
    public final String imagePath;
    public final String thumbPath;
    public final String type;
    public int viewCount;
    public int downloadCount;
    public int setCount;
    public int shareCount;
    public final int vip;
    /**
     * The constructor never sets this flag, so every new wallpaper starts with vipUnlocked false.
     */
    public boolean vipUnlocked;

    public Wallpaper4K(String id, String name, String imagePath, String thumbPath, String type, int viewCount,
            int downloadCount, int setCount, int shareCount, int vip) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.thumbPath = thumbPath;
        this.type = type;
        this.viewCount = viewCount;
        this.downloadCount = downloadCount;
        this.setCount = setCount;
        this.shareCount = shareCount;
        this.vip = vip;
    }
}
