// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

import java.util.List;

public abstract class PenalizerAttributeConfiguration {

    private final List<PenalizerAttributeSpec> specs;

    protected PenalizerAttributeConfiguration(List<PenalizerAttributeSpec> specs) {
        this.specs = specs;
    }

    public List<PenalizerAttributeSpec> getSpecs() {
        return specs;
    }

    public enum PenalizerAttributeOperator {
        EQUALS("equals"), NOT_EQUALS("notequals"), CONTAINS("contains");

        private final String operator;

        PenalizerAttributeOperator(String operator) {
            this.operator = operator;
        }

        public String operator() {
            return operator;
        }

        public static PenalizerAttributeOperator toEnum(String op) {
            for (PenalizerAttributeOperator value : values()) {
                if (value.operator.equals(op)) {
                    return value;
                }
            }
            throw new IllegalArgumentException("Unknown penalizer attribute operator `" + op + "'.");
        }
    }

    public static class PenalizerAttributeSpec {

        private String name;
        private List<String> names;
        private final PenalizerAttributeOperator operator;
        private final List<String> values;
        private double penaltyValue;
        private boolean empty;

        public PenalizerAttributeSpec(List<String> names, PenalizerAttributeOperator operator, List<String> values) {
            this.names = names;
            this.operator = operator;
            this.values = values;
        }

        public PenalizerAttributeSpec(String name, PenalizerAttributeOperator operator, List<String> values,
                double penaltyValue) {
            this.name = name;
            this.operator = operator;
            this.values = values;
            this.penaltyValue = penaltyValue;
        }

        public String getName() {
            return name;
        }

        public List<String> getNames() {
            return names;
        }

        public PenalizerAttributeOperator getOperator() {
            return operator;
        }

        public List<String> getValues() {
            return values;
        }

        public double getPenaltyValue() {
            return penaltyValue;
        }

        public boolean isEmpty() {
            return empty;
        }

        public void setEmpty(boolean empty) {
            this.empty = empty;
        }
    }
}
