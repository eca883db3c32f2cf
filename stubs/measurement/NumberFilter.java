// Stand-in for Google Analytics measurement's numeric filter message (not served): comparison type, value and bounds as text.
package measurement;

public final class NumberFilter {
    public int comparisonType;
    public String comparisonValue;
    public String minValue;
    public String maxValue;

    public boolean hasComparisonType() {
        return comparisonType != 0;
    }

    public int getComparisonType() {
        return comparisonType;
    }

    public boolean hasComparisonValue() {
        return comparisonValue != null;
    }

    public String getComparisonValue() {
        return comparisonValue;
    }

    public boolean hasMinValue() {
        return minValue != null;
    }

    public String getMinValue() {
        return minValue;
    }

    public boolean hasMaxValue() {
        return maxValue != null;
    }

    public String getMaxValue() {
        return maxValue;
    }
}
