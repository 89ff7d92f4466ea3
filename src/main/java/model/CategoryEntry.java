package model;

import java.io.Serializable;

/**
 * One picture or message of a category, as WallpaperLoadTask reads it. id is the category id,
 * image the picture's file name and autoImage "Y" when the greeting text is drawn over it.
 */
public class CategoryEntry implements Serializable {
    public String name;
    public String image;
    public String message;
    public String meaning;
    public String author;
    public String id;
    public int number;
    public int vip;
    public String autoImage;
    public String headline;
    public String type;
    public int textColor;
    public int backgroundColor;
    public int template;
    public String fontName;
    public String backgroundImage;
}
