/*
 * Shows nearby food trucks through the proximity screen base, fetching them only when none are
 * held yet. When the load ends with no trucks, the content is replaced by a message.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.query.GetFoodTrucks;
import fr.raltafen.crousmobile.ui.Fonts;

public class FoodTrucksScreen extends ProximityScreen {

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.FOOD_TRUCKS);
    }

    @Override
    protected void loadData() {
        // The query is posted only when no trucks are cached, yet the GPS status update below runs
        // on every load.
        if (foodTruckModels.isEmpty()) {
            postQuery(new GetFoodTrucks());
        }
        updateScreenForGpsStatus();
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        return foodTruckModels.isEmpty();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // With zero items after the base has handled the data, the whole content becomes a single
        // message label.
        if (getCount() == 0) {
            TextLabel emptyLabel = new TextLabel(R.string.NO_FOOD_TRUCK);
            emptyLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
            emptyLabel.setFont(Fonts.FONT_SIZE_LARGE);
            emptyLabel.setContentAlignment(3);
            setContent(emptyLabel);
        }
    }
}
