/*
 * Plain data holder for a sub-category: an id, an image value, a title and a reference to its
 * parent Category object, each read and written through getters and setters.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity;

public class SubCategory {
    int id;
    int imageSub;
    String titleSub;
    Category category_id;
    int parent_id;

    public SubCategory() {
    }

    /**
     * Sets every field except parent_id, which stays 0 and has no accessor; note that the title
     * parameter comes before the image parameter here.
     */
    public SubCategory(int id, String titleSub, int imageSub,
                       Category category_id) {
        this.id = id;
        this.imageSub = imageSub;
        this.titleSub = titleSub;
        this.category_id = category_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImageSub() {
        return imageSub;
    }

    public void setImageSub(int imageSub) {
        this.imageSub = imageSub;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public Category getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Category category_id) {
        this.category_id = category_id;
    }
}
