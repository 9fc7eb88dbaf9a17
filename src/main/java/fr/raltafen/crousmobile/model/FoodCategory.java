package fr.raltafen.crousmobile.model;

import java.util.Vector;

/**
 * A category of a meal (starters, dishes, ...): a Vector of dish names.
 */
public class FoodCategory {
    private String name;
    private Vector dishes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getDishes() {
        return dishes;
    }

    public void setDishes(Vector dishes) {
        this.dishes = dishes;
    }
}
