/*
 * Holder for two strings, images and item, read and written through plain getters and setters.
 */
package com.belvanor.mithairecipesmarathi;

public class Pojo {

    String images;
    String item;


    public void setImages(String images) {
        this.images = images;
    }

    public String getImages() {
        return images;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
