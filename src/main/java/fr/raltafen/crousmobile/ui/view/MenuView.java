/*
 * Renders a menu as one flat column of text labels, nested three levels deep: each meal name, then
 * each of its food category names, then each dish of that category as a bulleted line. updateUI
 * clears all children first, so calling it again with a new menu replaces the content rather than
 * appending to it. The three label builders differ in font size and left indent.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.FoodCategory;
import fr.raltafen.crousmobile.model.Meal;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;

public class MenuView extends VerticalLayout implements StretchMode {

	private static final int FOOD_VIEW_PADDING = Dim.RestoDetail.PADDING;
	/**
	 * Left indents step from one padding unit for meals to three for categories and five for
	 * dishes, showing the nesting.
	 */
	private static final int FOOD_VIEW_LEFT_PADDING = 3 * FOOD_VIEW_PADDING;
	private static final int DISHES_VIEW_PADDING = 5 * Dim.RestoDetail.PADDING;


	public void updateUI(Menu menu) {

		removeAllViews();

		// Meals, categories and dishes come from untyped vectors, so each element is cast; an
		// element of another type throws ClassCastException.
		for (int indexMeal = 0; indexMeal < menu.getMeals().size(); indexMeal++) {

			Meal meal = (Meal) menu.getMeals().elementAt(indexMeal);
			addView(mealView(meal.getName()));

			for (int indexFood = 0; indexFood < meal.getFoodCategory().size(); indexFood++) {

				FoodCategory food = (FoodCategory) meal.getFoodCategory().elementAt(indexFood);
				addView(foodView(food.getName()));

				for (int indexDishes = 0; indexDishes < food.getDishes().size(); indexDishes++) {
					addView(dishesView((String) food.getDishes().elementAt(indexDishes)));
				}
			}
		}
	}

	private View mealView(String text) {

		TextLabel mealView = new TextLabel();
		mealView.setTextColor(Color.BLACK);
		mealView.setPaddingLeft(Dim.RestoDetail.PADDING);
		mealView.setPaddingRight(Dim.RestoDetail.PADDING);
		mealView.setPaddingTop(Dim.RestoDetail.PADDING);
		mealView.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		mealView.setText(text);
		return mealView;

	}

	private View foodView(String text) {

		TextLabel foodView = new TextLabel();
		foodView.setPadding(FOOD_VIEW_LEFT_PADDING, FOOD_VIEW_PADDING, FOOD_VIEW_PADDING, FOOD_VIEW_PADDING);
		foodView.setTextColor(Color.BLACK);
		foodView.setFont(Fonts.FONT_SIZE_MEDIUM);
		foodView.setText(text);
		return foodView;

	}

	private View dishesView(String text) {

		TextLabel dishesView = new TextLabel();
		dishesView.setPaddingLeft(DISHES_VIEW_PADDING);
		dishesView.setTextColor(Color.BLACK);
		dishesView.setFont(Fonts.FONT_SIZE_SMALL);
		dishesView.setLines(2);
		// Every dish gets the bullet string from resources and a space as a prefix, so "Salad"
		// becomes DOT + " " + "Salad".
		dishesView.setText(ResManager.getString(R.string.DOT) + " " + text);
		return dishesView;

	}

}
