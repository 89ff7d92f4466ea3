package model;

import java.io.Serializable;

/**
 * One row of the category list, as CategoryLoadTask reads it.
 */
public class CategoryItem implements Serializable {
    public String name;
    public String id;
    public String image;
    public String type;
}
