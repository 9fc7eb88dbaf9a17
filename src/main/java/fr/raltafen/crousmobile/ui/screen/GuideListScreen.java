/*
 * Lists the region's student guides in one column under a header and handles clicks itself rather
 * than through a detail screen. A guide with no direct URL opens its catalog URL in the browser.
 * One with a URL first asks for storage permission: when granted, the document download query is
 * posted and a wait dialog shown; when refused, an info dialog explains the PDF error. The list
 * loads from the guides query and waits for the matching response event.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.permission.RuntimePermissionCallback;
import com.evradex.permission.RuntimePermissionUtil;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Guide;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetDocumentFile;
import fr.raltafen.crousmobile.service.query.GetGuides;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.list.GuideItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSimpleListScreen;

public class GuideListScreen extends AbstractSimpleListScreen {

    private static final int COLUMN_NB = 1;

    @Override
    protected ItemBuilder getItemBuilder() {
        return new ItemBuilder() {

            @Override
            public Item buildItem() {
                return new GuideItem();
            }
        };
    }

    @Override
    protected void doRegisterEvents() {
        registerEvent("GetGuidesResponse");
    }

    protected boolean isMergeFirstRow() {
        return false;
    }

    protected String getCategory(Object item) {
        Guide guide = (Guide) item;
        // Falls back to the catalog URL when the direct URL is null or empty, the same test
        // onItemClicked uses to choose between browser and download.
        return StringUtils.isNullOrEmpty(guide.getUrl()) ? guide.getCatalogUrl() : guide.getUrl();
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.STUDENT_GUIDES_TITLE);
    }


    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    @Override
    public void onItemClicked(int position, View view) {
        // The position indexes the loaded data list, whose entries are Guide objects.
        Guide guide = (Guide) getData().get(position);
        if (StringUtils.isNullOrEmpty(guide.getUrl())) {
            // open catalog url in browser
            Application.getCurrent().openURL(guide.getCatalogUrl());
        } else {
            // ask for storage permission, then download the pdf
            new RuntimePermissionUtil().requestStoragePermission(this, new PermissionCallback(guide));
        }
    }

    /**
     * Holds the guide that was clicked until the asynchronous permission answer arrives, so the
     * download uses that guide's URL.
     */
    private class PermissionCallback implements RuntimePermissionCallback {
        private Guide guide;

        public PermissionCallback(Guide guide) {
            this.guide = guide;
        }

        @Override
        public void onRuntimePermissionResult(boolean result) {
            if (result) {
                // Launch pdf download
                postQuery(new GetDocumentFile(guide.getUrl()));
                // The wait dialog is shown right after posting the download so the user sees
                // progress until the document query replies.
                showWaitDialog();
            } else {
                InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.PDF_ERROR_TITLE),
                        ResManager.getString(R.string.PDF_ERROR_MSG));
                dialog.setFirstBtnText(ResManager.getString(R.string.OK));
                dialog.setFirstBtnListener(new ClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The OK button only closes the dialog; nothing else is retried.
                        controller.hideDialog();

                    }
                });
                controller.showDialog(dialog);
            }
        }
    }

    @Override
    protected ApiQuery getDataQuery() {
        return new GetGuides(getRegion().getId());
    }

    @Override
    protected String getResponseEvent() {
        return "GetGuidesResponse";
    }

    @Override
    protected View getHeader() {
        // The guide_header layout root must be a TextLabel for this cast to work.
        TextLabel label = (TextLabel) ResManager.getLayout(Res.layout.guide_header);
        label.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        label.setPaddingBottom(8);
        return label;
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // No loading dialog appears for the list itself.
        return false;
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    protected Class getDetailScreenClass() {
        // No detail screen exists for guides, since clicks are handled in onItemClicked.
        return null;
    }
}
