package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.model.FoodCategory;
import fr.raltafen.crousmobile.model.Meal;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * The JsonMenuListParser allows to parse a JSON string to Menu List representation
 */
public class JsonMenuListParser extends AbstractJsonReaderParser {
	
	/** Unique id to differentiate parsers */
	public static final String PARSER_TYPE = "JsonMenuListParser";

	/**
	 * {@inheritDoc} 
	 */
	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readMenuList(reader);
	}
	
	/**
	 * Convert the JSONReader into a MenuList
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return the parsed MenuList
	 */
	private Vector readMenuList(JSONReader reader) throws IOException {
		Vector menuList = new Vector();
		
		// The body must be a top-level JSON array; each element is read as one menu object, and an
		// empty array yields an empty list.
		reader.beginArray();
		while (reader.hasNext()) {
			menuList.addElement(readMenu(reader));
		}
		reader.endArray();
		
		return menuList;
	}
	
	/**
	 * Convert the JSONReader into a Menu
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return the parsed Menu
	 */
	private Menu readMenu(JSONReader reader) throws IOException {
		Menu menu = new Menu();
		
		// Names may arrive in any order. Each value is consumed before the next name is read,
		// which keeps the streaming reader in step; a repeated name overwrites the earlier value.
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				// Consuming the null leaves the reader on the next name, and the menu field keeps
				// its default.
				reader.skipValue();
				Log.debug("JsonMenuListParser.readMenu() - null value for : "+name);
				continue;
			}
			
			if (name.equals("date")) {
				menu.setDate(reader.nextString());
			} else if (name.equals("meal")) {
				// The meal value must be an array. Every nested reader opens and closes its own
				// array or object, so each begin call is balanced by an end call at the same
				// depth.
				menu.setMeals(readMealsList(reader));
			} else {
				Log.warn("JsonMenuListParser.readMenu() - Unknown name: "+name);
				// Unknown names are skipped rather than rejected, so extra server fields do not
				// break parsing.
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return menu;
	}
	
	/**
	 * Convert the JSONReader into a list of Meal
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return the parsed list of Meal
	 */
	private Vector readMealsList(JSONReader reader) throws IOException {
		Vector mealList = new Vector();
		
		reader.beginArray();
		while (reader.hasNext()) {
			mealList.addElement(readMeal(reader));
		}
		reader.endArray();
		
		return mealList;
	}
	
	/**
	 * Convert the JSONReader into a Meal
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return the parsed Meal
	 */
	private Meal readMeal(JSONReader reader) throws IOException {
		Meal meal = new Meal();
		
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonMenuListParser.readMeal() - null value for : "+name);
				continue;
			}
			
			if (name.equals("name")) {
				meal.setName(reader.nextString());
			} else if (name.equals("foodcategory")) {
				meal.setFoodCategory(readFoodCategoryList(reader));
			} else {
				Log.warn("JsonMenuListParser.readMeal() - Unknown name: "+name);
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return meal;
	}
	
	/**
	 * Convert the JSONReader into a List of FoodCategory
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return the parsed List of FoodCategory
	 */
	private Vector readFoodCategoryList(JSONReader reader) throws IOException {
		Vector foodCategoryList = new Vector();
		
		// An empty array yields an empty list rather than null.
		reader.beginArray();
		while (reader.hasNext()) {
			foodCategoryList.addElement(readFoodCategory(reader));
		}
		reader.endArray();
		
		return foodCategoryList;
	}
	
	/**
	 * Convert the JSONReader into a FoodCategory
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return the parsed FoodCategory
	 */
	private FoodCategory readFoodCategory(JSONReader reader) throws IOException {
		FoodCategory foodCategory = new FoodCategory();
		
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonMenuListParser.readFoodCategory() - null value for : "+name);
				continue;
			}
			
			if (name.equals("name")) {
				foodCategory.setName(reader.nextString());
			} else if (name.equals("dishes")) {
				foodCategory.setDishes(readDishesList(reader));
			} else {
				Log.warn("JsonMenuListParser.readFoodCategory() - Unknown name: "+name);
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return foodCategory;
	}
	
	/**
	 * Convert the JSONReader into a list of String (dishes)
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return the parsed Dishes
	 */
	private Vector readDishesList(JSONReader reader) throws IOException {
		Vector dishesList = new Vector();
		
		reader.beginArray();
		while (reader.hasNext()) {
			// Stays null when the dish object has no name or a null name; that null is still
			// added, so the list keeps one entry per dish object.
			String dish = null;
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				
				// Skip name/value pair if the value is null (token 8)
				if (reader.peek() == 8) {
					reader.skipValue();
					Log.debug("JsonMenuListParser.readDishesList() - null value for : "+name);
					continue;
				}
				
				if (name.equals("name")) {
					// Only leading and trailing runs of CR, tab and LF are stripped; spaces and
					// inner line breaks stay. For example "\n\tSoup\r\n" becomes "Soup".
					dish = StringUtils.replaceAll(reader.nextString(), "(^[\\r\\t\\n]+|[\\r\\t\\n]+$)", "");
				} else {
					Log.warn("JsonMenuListParser.readDishesList() - Unknown name: "+name);
					reader.skipValue();
				}
			}
			reader.endObject();
			dishesList.addElement(dish);
		}
		reader.endArray();
		
		return dishesList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		return null;
	}
}
