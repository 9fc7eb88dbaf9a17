package fr.raltafen.crousmobile.model;

import java.util.Vector;

/**
 * One page of a paginated result: the page's items, its page number (a new list is the first page)
 * and the server's total count.
 */
public class PaginatedList extends Vector {
    private int nbResults;
    private int page = 1;

    public int getNbResults() {
        return nbResults;
    }

    public void setNbResults(int nbResults) {
        this.nbResults = nbResults;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
