package fr.raltafen.crousmobile.model;

import java.util.Vector;

/**
 * The menu of one day ("yyyy-MM-dd"): a Vector of Meal.
 */
public class Menu {
    private String date;
    private Vector meals;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Vector getMeals() {
        return meals;
    }

    public void setMeals(Vector meals) {
        this.meals = meals;
    }
}
