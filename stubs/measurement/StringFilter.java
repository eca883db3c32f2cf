// Stand-in for Google Analytics measurement's string filter message (not served): match type, expression, case rule, list.
package measurement;

import java.util.ArrayList;
import java.util.List;

public final class StringFilter {
    public int matchType;
    public String expression;
    public boolean caseSensitive;
    public final List<String> expressionList = new ArrayList<>();

    public boolean hasMatchType() {
        return matchType != 0;
    }

    public int getMatchType() {
        return matchType;
    }

    public boolean hasExpression() {
        return expression != null;
    }

    public String getExpression() {
        return expression;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public List<String> getExpressionList() {
        return expressionList;
    }

    public int getExpressionListCount() {
        return expressionList.size();
    }
}
