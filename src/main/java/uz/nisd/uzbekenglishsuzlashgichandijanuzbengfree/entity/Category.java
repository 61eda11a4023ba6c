/*
 * Holds one category row: its id, its parent id, its title and an image int. The image has a
 * getter but no setter, so only a constructor sets it.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity;

public class Category {
    int id;
    int parent_id;
    String title;
    int image;

    public Category() {
    }

    /**
     * parent_id keeps its default of 0 when this constructor is used.
     */
    public Category(int id, String title, int image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public Category(int id, int parent_id, String title, int image) {
        this.id = id;
        this.parent_id = parent_id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }
}
