/*
 * Reads and updates a phrasebook SQLite database that ships as an app asset and that createDB
 * copies into the app's database folder. The category table forms a tree through parent_id and
 * holds English and Uzbek titles plus a drawable name. The words table links each word to a
 * category and holds a favorite flag. Most methods pick the English or Uzbek column from the
 * language type kept by SystemHelper, open a handle, turn the cursor rows into Category or Words
 * objects and close the handle before returning. favoriteCheck is the only method that changes
 * rows.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.SystemHelper;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Category;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.entity.Words;

public class DbHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "naman.db";
    public static final String TABLE_WORDS = "words";
    public static final String WORDS_ID = "_id";
    public static final String WORDS_FAVORITE = "favorite";
    /**
     * Starts as a fixed path, and the constructor replaces it with the folder Android reports for
     * this database. It is static, so every instance shares the last value set.
     */
    public static String DB_PATH = "/data/data/uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree/databases/";
    private final Context mContext;
    /**
     * Set only by openDB and released in close; the query methods use their own local handles
     * instead.
     */
    SQLiteDatabase db;
    SystemHelper mhelper;


    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        this.mhelper = SystemHelper.getInstance(this.mContext);
        // getDatabasePath gives the full file path. Its parent plus a slash is the folder that
        // checkDB, copyDB and openDB join with DATABASE_NAME.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * No tables are made here; the schema and rows come from the asset that createDB copies.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * With DATABASE_VERSION at 1, nothing is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Language type "0" reads the cat_eng titles and "1", or an empty type, reads cat_uz. A language
     * type that is not an integer string makes parseInt throw.
     */
    public List<Category> allCategoreis(Context context, int parent_id) {

        SQLiteDatabase db = this.getReadableDatabase();
        List<Category> categories = new ArrayList<>();
        String query = null;

        // parent_id is an int, so concatenating it yields a plain number in the SQL. There is no
        // ORDER BY, so rows come back in whatever order SQLite returns them.
        query = "select * from category where parent_id=" + parent_id;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Category category;
                Resources res = context.getResources();
                // The two checks are exclusive, so each row adds at most one Category, and a type
                // other than 0 or 1 adds none.
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 0) {
                    // getIdentifier turns the image column text into a drawable resource id in
                    // this package, and an unknown name gives 0.
                    category = new Category(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("cat_eng")), res.getIdentifier(context.getPackageName() + ":drawable/" + cursor.getString(cursor.getColumnIndex("image")), null, null));
                    categories.add(category);
                }
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1) {
                    category = new Category(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("cat_uz")), res.getIdentifier(context.getPackageName() + ":drawable/" + cursor.getString(cursor.getColumnIndex("image")), null, null));
                    categories.add(category);
                }

            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return categories;
    }

    /**
     * A nonzero parent_id lists that category's direct children. parent_id 0 instead searches all
     * categories whose title in the current language contains query_text.
     */
    public List<Category> allSubCategoreis(Context context, int parent_id, String query_text) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Category> subCategories = new ArrayList<>();
        String query = null;
        String[] args = null;
        if (parent_id != 0) {
            query = "select * from category where parent_id=" + parent_id;
        } else {
            // An empty type passes this check with its default "0" and then passes the next check
            // with its default "1", which replaces the query, so the Uzbek column is searched.
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "0")) == 0) {
                query = "select * from category where cat_eng like ?";
                // The % on both sides makes LIKE match the text anywhere in the title. query_text
                // is passed as a bound argument rather than spliced into the SQL.
                args = new String[]{"%" + query_text + "%"};
            }
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1) {
                query = "select * from category where cat_uz like ?";
                args = new String[]{"%" + query_text + "%"};
            }
        }

        Cursor cursor = db.rawQuery(query, args);

        if (cursor.moveToFirst()) {
            do {
                Category category;
                Resources res = context.getResources();
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 0) {
                    // Unlike allCategoreis, these Category objects also carry parent_id.
                    category = new Category(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("parent_id")), cursor.getString(cursor.getColumnIndex("cat_eng")), res.getIdentifier(context.getPackageName() + ":drawable/" + cursor.getString(cursor.getColumnIndex("image")), null, null));
                    subCategories.add(category);
                }
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1) {
                    category = new Category(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("parent_id")), cursor.getString(cursor.getColumnIndex("cat_uz")), res.getIdentifier(context.getPackageName() + ":drawable/" + cursor.getString(cursor.getColumnIndex("image")), null, null));
                    subCategories.add(category);
                }

            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return subCategories;
    }

    public List<Words> allWords(int categoryID) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Words> words = new ArrayList<Words>();
        String query = "select * from words where category_id=" + categoryID;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Words aWord = new Words();
                // A type other than 0 or 1 leaves the row out of the result.
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 0) {
                    aWord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    aWord.setEng(cursor.getString(cursor.getColumnIndex("eng")));
                    aWord.setUzb(cursor.getString(cursor.getColumnIndex("uzb")));
                    aWord.setFavorit(cursor.getInt(cursor.getColumnIndex("favorite")));
                    words.add(aWord);
                }
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1) {
                    aWord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    // For type 1 the columns are swapped, so setEng always gets the word in the
                    // current language and setUzb the other one. With type 0 eng goes to setEng;
                    // with type 1 uzb does.
                    aWord.setEng(cursor.getString(cursor.getColumnIndex("uzb")));
                    aWord.setUzb(cursor.getString(cursor.getColumnIndex("eng")));
                    aWord.setFavorit(cursor.getInt(cursor.getColumnIndex("favorite")));
                    words.add(aWord);
                }

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return words;
    }

    /**
     * Returns the category_id of the first word whose text in the current language contains title,
     * or 0 when no word matches.
     */
    public int getWord(String title) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = null;
        // With an empty type both checks pass, so the uzb query, set second, is the one that runs.
        if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "0")) == 0) {
            query = "select * from words where eng like ?";
        }
        if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1) {
            query = "select * from words where uzb like ?";
        }
        Cursor cursor = db.rawQuery(query, new String[]{"%" + title + "%"});
        int categoryID = 0;
        if (cursor.moveToFirst()) {
            Words singleWord = new Words();
            Category category = new Category();
            // The Words and Category objects serve only to carry the category id out. An empty
            // type runs both blocks here as well.
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "0")) == 0) {
                singleWord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                singleWord.setEng(cursor.getString(cursor.getColumnIndex("eng")));
            }
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1){
                singleWord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                singleWord.setUzb(cursor.getString(cursor.getColumnIndex("uzb")));
            }
            category.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
            singleWord.setCategory(category);
            categoryID = singleWord.getCategory().getId();

        }

        cursor.close();
        db.close();

        return categoryID;

    }

    /**
     * Returns a Category with only id and parent_id set, taken from the first category whose title
     * contains categoryTitle. With no match, it is the object built by the no-argument
     * constructor, left unfilled.
     */
    public Category getCategory(String categoryTitle) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = null;
        if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "0")) == 0) {
            query = "select * from category c where c.cat_eng like ?";
        }
        if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1){
            query = "select * from category c where c.cat_uz like ?";
        }
        Category category = new Category();
        Cursor cursor = db.rawQuery(query, new String[]{"%" + categoryTitle + "%"});
        if (cursor.moveToFirst()) {
            category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            category.setParent_id(cursor.getInt(cursor.getColumnIndex("parent_id")));
        }

        cursor.close();
        db.close();

        return category;
    }

    /**
     * Looks up one category by _id and returns its title in the current language, or null when no
     * row has that id.
     */
    public String getCategory(int categoryID) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = null;

        query = "select * from category where _id=" + categoryID;

        String categoryTitle = null;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            Category category = new Category();
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "0")) == 0) {
                category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                category.setTitle(cursor.getString(cursor.getColumnIndex("cat_eng")));
            }
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1){
                category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                category.setTitle(cursor.getString(cursor.getColumnIndex("cat_uz")));
            }
            categoryTitle = category.getTitle();


        }

        cursor.close();
        db.close();

        return categoryTitle;
    }

    /**
     * Lists every word with favorite = 1, with its category attached. The left join keeps a word
     * whose category_id has no category row, and that word's category title is null.
     */
    public List<Words> favoriteWords() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Words> words = new ArrayList<Words>();
        // The aliases cat and uz expose the two category titles under names that do not clash with
        // the columns of words.
        String query = "select w.eng,c.cat_eng as cat, c.cat_uz as uz, w.* from words w left join category c on c._id=w.category_id where favorite = 1";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Words aWord = new Words();
                Category category = new Category();
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "0")) == 0) {
                    aWord.setEng(cursor.getString(cursor.getColumnIndex("eng")));
                    aWord.setUzb(cursor.getString(cursor.getColumnIndex("uzb")));
                    aWord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    aWord.setFavorit(cursor.getInt(cursor.getColumnIndex("favorite")));

                    category.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
                    category.setTitle(cursor.getString(cursor.getColumnIndex("cat")));
                }
                // For type 1, eng and uzb are swapped as in allWords. An empty type runs both
                // blocks, so this second block decides the values.
                if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1){
                    aWord.setEng(cursor.getString(cursor.getColumnIndex("uzb")));
                    aWord.setUzb(cursor.getString(cursor.getColumnIndex("eng")));
                    aWord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    aWord.setFavorit(cursor.getInt(cursor.getColumnIndex("favorite")));

                    category.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
                    category.setTitle(cursor.getString(cursor.getColumnIndex("uz")));
                }
                aWord.setCategory(category);
                words.add(aWord);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return words;
    }

    /**
     * Sets the favorite column of the word whose _id is favoriteWordID to the given value. An id
     * with no matching row changes nothing.
     */
    public void favoriteCheck(int favoriteWordID, int favorite) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        String select = "select * from " + TABLE_WORDS + " where _id =" + favoriteWordID;
        System.out.println(select);
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {
                // Column 0 of the selected row is used as the key bound into the update's where
                // clause.
                String pid = String.valueOf(cursor.getInt(0));
                values.put(WORDS_FAVORITE, favorite);
                db.update(TABLE_WORDS, values, WORDS_ID + " =? ", new String[]{pid});
            }

            while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
    }

    /**
     * Returns words whose text in the current language contains searchText, each with its category
     * id and title attached.
     */
    public List<Words> searchWords(String searchText) {

        SQLiteDatabase db = this.getReadableDatabase();
        List<Words> words = new ArrayList<Words>();
        String query = null;
        if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "0")) == 0) {
            query = "select c.*,w.* from words w left join category c on c._id=w.category_id where lower(w.eng) like ?";
        }
        if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1){
            query = "select c.*,w.* from words w left join category c on c._id=w.category_id where lower(w.uzb) like ?";
        }
        // Lower-casing both the column and the argument makes the LIKE match ignore case. A null
        // searchText throws here.
        Cursor cursor = db.rawQuery(query, new String[]{"%" + searchText.toLowerCase() + "%"});

        if (cursor.moveToFirst()) {
            do {
                Category category = new Category();
                category.setId(cursor.getInt(cursor.getColumnIndex("category_id")));
                // The title always comes from cat_eng, whatever the language type. eng and uzb are
                // read without the swap used in allWords.
                category.setTitle(cursor.getString(cursor.getColumnIndex("cat_eng")));

                Words aWord = new Words();
                aWord.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                aWord.setEng(cursor.getString(cursor.getColumnIndex("eng")));
                aWord.setUzb(cursor.getString(cursor.getColumnIndex("uzb")));
                aWord.setCategory(category);
                words.add(aWord);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return words;
    }

    /**
     * Returns all titles of the "category" or "words" table in the current language. A type other
     * than 0 or 1 gives an empty array.
     */
    public String[] searching(String tableName) {
        String sql = null;
        if (tableName == "category") {
            sql = "select * from category";
        } else {
            if (tableName == "words") {
                sql = "select * from words";
            }
        }
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery(sql, null);
        // The isAfterLast loop also ends at once when the result is empty.
        cur.moveToFirst();
        ArrayList<String> wordsArrayList = new ArrayList<>();
        while (!cur.isAfterLast()) {
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 0) {
                if (tableName == "words") {
                    wordsArrayList.add(cur.getString(cur.getColumnIndex("eng")));
                }

                if (tableName == "category") {
                    wordsArrayList.add(cur.getString(cur.getColumnIndex("cat_eng")));
                }
            }
            if ((Integer.parseInt(this.mhelper.getLanguageType().length() > 0 ? this.mhelper.getLanguageType() : "1")) == 1){
                if (tableName == "words") {
                    wordsArrayList.add(cur.getString(cur.getColumnIndex("uzb")));
                }

                if (tableName == "category") {
                    wordsArrayList.add(cur.getString(cur.getColumnIndex("cat_uz")));
                }
            }
            cur.moveToNext();

        }
        cur.close();
        String[] arrayWord = wordsArrayList.toArray(new String[wordsArrayList.size()]);

        return arrayWord;
    }

    /**
     * Must run before the query methods on a fresh install, since they expect the copied tables.
     * If the file opens it is used as it is; otherwise the asset is copied in. Any failure during
     * the copy is rethrown as an Error.
     */
    public void createDB() {
        boolean mDBExists = checkDB();
        if (mDBExists) {
            getReadableDatabase();
        } else {
            // Opening through the helper first makes the database file and its folder exist. The
            // copy below then overwrites that file with the asset.
            getReadableDatabase();
            try {
                copyDB();
            } catch (Exception mIOException) {
                throw new Error("Error copying DB");
            }
        }
    }

    /**
     * Streams the asset named DATABASE_NAME into DB_PATH in 1024-byte chunks. read returns -1 at
     * the end of the stream, which fails the > 0 test and stops the loop.
     */
    private void copyDB() throws IOException {

        InputStream mInput = mContext.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;

        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }

        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /**
     * Treats the database as present only when it opens read-write. Any exception while opening
     * counts as absent and is discarded; a handle that opens is closed at once.
     */
    private boolean checkDB() {
        SQLiteDatabase checkDB = null;
        try {

            String myPath = DB_PATH + DATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception mSQLException) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Keeps a read-only handle in db, and close releases it together with the helper's own
     * connection.
     */
    public void openDB() {
        String myPath = DB_PATH + DATABASE_NAME;
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {
        // db is null unless openDB ran, so this check lets close be called either way.
        if (db != null)
            db.close();
        super.close();
    }

}
