/*
 * Carries one word row from DbHelper to FavoruiteAdapter: its id, both texts, the favourite flag
 * and an optional category.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity;

/**
 * A word and its translation; DbHelper fills eng with the shown text and uzb with its translation.
 */
public class Words {
    int id;
    String eng;
    String uzb;
    /**
     * FavoruiteAdapter shows only 1 as ticked and writes 1 or 0 here.
     */
    int favorit;
    /**
     * This may be null, or it may have a null title; in either case the adapter hides the category
     * line.
     */
    Category category;

    public Words() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getUzb() {
        return uzb;
    }

    public void setUzb(String uzb) {
        this.uzb = uzb;
    }

    public int getFavorit() {
        return favorit;
    }

    public void setFavorit(int favorit) {
        this.favorit = favorit;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
