/*
 * Holds one row of the lunch list: the restaurant's name, image url and distance as display
 * strings, the dish name, and the Restaurant itself for its full data. Values are stored as given,
 * and distance is text, not a number.
 */
package fr.raltafen.crousmobile.model;

/**
 * One lunch dish of a nearby restaurant, as listed by the lunch screen.
 */
public class LunchMenu {
    private String restoImageUrl;
    private String restoName;
    private String distance;
    /**
     * Kept alongside restoName; setting one does not update the other.
     */
    private Restaurant restaurant;
    private String mealName;

    public String getRestoImageUrl() {
        return restoImageUrl;
    }

    public void setRestoImageUrl(String restoImageUrl) {
        this.restoImageUrl = restoImageUrl;
    }

    public String getRestoName() {
        return restoName;
    }

    public void setRestoName(String restoName) {
        this.restoName = restoName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }
}
