// Stand-in for Google Analytics measurement's string filter message g2_2 (not served): match type, expression, case rule, list.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class g2_2 {
    public int matchType;
    public String expression;
    public boolean caseSensitive;
    public final List<String> expressionList = new ArrayList<>();

    public boolean r() {
        return matchType != 0;
    }

    public int s() {
        return matchType;
    }

    public boolean t() {
        return expression != null;
    }

    public String u() {
        return expression;
    }

    public boolean w() {
        return caseSensitive;
    }

    public List<String> x() {
        return expressionList;
    }

    public int y() {
        return expressionList.size();
    }
}
