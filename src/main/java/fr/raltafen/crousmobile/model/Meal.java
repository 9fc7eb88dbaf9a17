package fr.raltafen.crousmobile.model;

import java.util.Vector;

/**
 * One meal of a menu ("midi" for lunch): a Vector of FoodCategory.
 */
public class Meal {
    private String name;
    private Vector foodCategory;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getFoodCategory() {
        return foodCategory;
    }

    public void setFoodCategory(Vector foodCategory) {
        this.foodCategory = foodCategory;
    }
}
