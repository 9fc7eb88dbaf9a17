/*
 * A provider with no tabs: the count is zero and every position yields null.
 */
package com.evradex.app.tabscreen.tab;

public class TabProviderEmpty implements TabProvider {

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Tab getTab(int position) {
            return null;
        }
}
