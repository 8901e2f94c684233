/*
 * Computes up to three attribute maps for one XLIFF segment from a LeverageAttributes
 * configuration: query, penalization and client prioritization, read through getters after
 * populateAttributes. With the new-attributes flag off, only the query map is rebuilt through
 * AttributePopulator from TxlfAttributes. The other two maps keep whatever they held before, which
 * is null on a fresh instance. With the flag on, the query map merges hard-coded values,
 * empty-valued names and per-name lookups, and the other two maps are built from their own name
 * lists. The query map ends non-null after every call.
 */
package org.brarimex.configuration.attributes.populator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.brarimex.foundation3.xliff.model.XliffSegment;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;

public class LeverageAttributesPopulator extends AbstractAttributesPopulator {

  private Map<String, String> _clientPrioritizationAttributes;
  private LeverageAttributes _leverageAttributes;
  private Map<String, String> _penalizationAttributes;
  private Map<String, String> _queryAttributes;

  public LeverageAttributesPopulator(LeverageAttributes leverageAttributes) {
    _leverageAttributes = leverageAttributes;
  }

  public Map<String, String> getClientPrioritizationAttributes() {
    return _clientPrioritizationAttributes;
  }

  public Map<String, String> getPenalizationAttributes() {
    return _penalizationAttributes;
  }

  public Map<String, String> getQueryAttributes() {
    return _queryAttributes;
  }

  public void populateAttributes(XliffSegment segment, String dataType) {

    if (!isNewConfigEnabled()) {
      TxlfAttributes txlfAttributes = getLeverageAttributes().getTxlfAttributes();

      // Uses the caller's dataType and takes no target state. A null TxlfAttributes yields an
      // empty map.
      _queryAttributes = AttributePopulator.populateAttributes(txlfAttributes, segment.getParagraph(), dataType);
    } else {
      Map<String, String> userAttributes = segment.getParagraph().getUserAttributes();

      _queryAttributes = createNewPrioritizationAttributes(userAttributes, dataType);

      // Both maps receive the same target state, read from this segment.
      _penalizationAttributes = createNewAttributes(getLeverageAttributes().getTxlfPenalizationAttributes(),
          userAttributes, dataType, getTargetState(segment));

      _clientPrioritizationAttributes = createNewAttributes(getLeverageAttributes().getClientPrioritizationAttributes(),
          userAttributes, dataType, getTargetState(segment));
    }

    // Ensures getQueryAttributes returns a map after any call.
    if (Objects.isNull(_queryAttributes)) {
      _queryAttributes = new HashMap<String, String>();
    }

  }

  /**
   * Resolves each configured name in order: filename from the configuration, datatype from the
   * argument, state only when non-empty, and any other name from the user attributes if the value
   * is non-empty and the key is not yet present. A state name with an empty state falls through to
   * the user lookup; for example, names [STATE] with no target state and user {STATE:"x"} give
   * STATE=x.
   */
  private Map<String, String> createNewAttributes(List<String> attributes, Map<String, String> userAttributes,
      String dataType, String state) {
    Map<String, String> result = new HashMap<>();

    if (CollectionUtils.isNotEmpty(attributes)) {
      for (String penalizationAttribute : attributes) {
        if (penalizationAttribute.equalsIgnoreCase("filename")) {
          result.put("filename", getLeverageAttributes().getFilename());
        } else if (penalizationAttribute.equalsIgnoreCase("datatype")) {
          result.put("datatype", dataType);
        } else if (penalizationAttribute.equalsIgnoreCase("state")
            && StringUtils.isNotEmpty(state)) {
          result.put("state", state);
        } else if (MapUtils.isNotEmpty(userAttributes) && !result.containsKey(penalizationAttribute)) {
          String value = userAttributes.get(penalizationAttribute);
          if (StringUtils.isNotEmpty(value)) {
            result.put(penalizationAttribute, value);
          }
        }
      }
    }

    return result;
  }

  /**
   * Layers hard-coded values first, then an empty string for each empty-query name (overwriting
   * hard-coded ones), then per-name values. Filename and datatype always overwrite, but a user
   * value never replaces an existing key, so an empty-query name blocks its user value. State gets
   * no special handling here and is looked up like any user attribute.
   */
  private Map<String, String> createNewPrioritizationAttributes(Map<String, String> userAttributes, String dataType) {
    Map<String, String> result = new HashMap<>();

    if (MapUtils.isNotEmpty(getLeverageAttributes().getHardCodedQueryAttributes())) {
      result.putAll(getLeverageAttributes().getHardCodedQueryAttributes());
    }
    if (CollectionUtils.isNotEmpty(getLeverageAttributes().getEmptyQueryAttributes())) {
      for (String empty : getLeverageAttributes().getEmptyQueryAttributes()) {
        result.put(empty, "");
      }
    }
    if (CollectionUtils.isNotEmpty(getLeverageAttributes().getTxlfQueryAttributes())) {
      for (String queryAttribute : getLeverageAttributes().getTxlfQueryAttributes()) {
        if (queryAttribute.equalsIgnoreCase("filename")) {
          result.put("filename", getLeverageAttributes().getFilename());
        } else if (queryAttribute.equalsIgnoreCase("datatype")) {
          result.put("datatype", dataType);
        } else if (!result.containsKey(queryAttribute) && MapUtils.isNotEmpty(userAttributes)) {
          String value = userAttributes.get(queryAttribute);
          if (StringUtils.isNotEmpty(value)) {
            result.put(queryAttribute, value);
          }
        }
      }
    }

    return result;
  }

  private LeverageAttributes getLeverageAttributes() {
    return _leverageAttributes;
  }

  /**
   * The switch is an explicit flag, not the presence of query settings as in the cleanup
   * populator.
   */
  private boolean isNewConfigEnabled() {
    return getLeverageAttributes().isNewAttributesEnabled();
  }

}
