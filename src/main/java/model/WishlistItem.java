/*
 * Serializable product record shown on the wishlist and stored whole as a favorite blob; the fixed
 * serialVersionUID keeps stored favorites readable. homeUrl, buyUrl and siteUrl feed the row, buy
 * and site links, and the heart click strips any pid- text from productId to form the favorites
 * key.
 */
package model;

import java.io.Serializable;

public final class WishlistItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String productId, brand, model, bulbType, title, description;
    public final String homeUrl, buyUrl, siteUrl, imageUrl;

    public WishlistItem(String productId, String brand, String model, String bulbType, String title, String description,
                        int type, String homeUrl, String buyUrl, String siteUrl, String imageUrl) {
        this.productId = productId;
        this.brand = brand;
        this.model = model;
        this.bulbType = bulbType;
        this.title = title;
        this.description = description;
        this.homeUrl = homeUrl;
        this.buyUrl = buyUrl;
        this.siteUrl = siteUrl;
        this.imageUrl = imageUrl;
    }
}
