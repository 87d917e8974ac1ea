package app.callbacks;

import java.util.ArrayList;

/**
 * The favourite ids as one database document, exported and imported by ImportFavActivity.
 */
public class FavoriteModel {

    private ArrayList<String> favoriteIdList;

    public ArrayList<String> getFavoriteIdList() {
        return favoriteIdList;
    }

    public void setFavoriteIdList(ArrayList<String> favoriteIdList) {
        this.favoriteIdList = favoriteIdList;
    }
}
