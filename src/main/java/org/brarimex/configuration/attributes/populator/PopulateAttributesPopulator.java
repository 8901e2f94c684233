/*
 * Builds the map of attributes to populate for one XLIFF segment from a PopulateAttributes
 * configuration and holds it in a field read through getPopulateAttributes. Each
 * populateAttributes call replaces the map, copies the hard-coded entries first and then resolves
 * each configured name. As a result filename, datatype and state overwrite hard-coded values,
 * while user-attribute values only fill keys that are still absent.
 */
package org.brarimex.configuration.attributes.populator;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.brarimex.foundation3.xliff.model.XliffSegment;
import org.brarimex.tm3.api.DatatypeUtils;
import org.brarimex.tm3.api.configuration.attributes.PopulateAttributes;

public class PopulateAttributesPopulator extends AbstractAttributesPopulator {

  private PopulateAttributes attributes;
  /**
   * Null until the first populateAttributes call. The helpers write into it through the getter.
   */
  private Map<String, String> populateAttributes;

  public PopulateAttributesPopulator(PopulateAttributes populateAttributes) {
    attributes = populateAttributes;
  }

  public Map<String, String> getPopulateAttributes() {
    return populateAttributes;
  }

  public void populateAttributes(XliffSegment segment) {

    // Must come before the helpers, which write through getPopulateAttributes; without it they
    // would fail on a null map or mix in a previous segment's entries.
    populateAttributes = new HashMap<>();

    populateHardCoded();

    populateDynamicAttributes(segment);
  }

  private PopulateAttributes getAttributes() {
    return attributes;
  }

  /**
   * Datatype is derived from the paragraph. An empty state adds nothing and, unlike the leverage
   * populator, does not fall back to a user attribute named state.
   */
  private void populateAttribute(XliffSegment segment, String attribute, Map<String, String> userAttributes) {
    if (attribute.equalsIgnoreCase("filename")) {
      getPopulateAttributes().put("filename", getAttributes().getFilename());
    } else if (attribute.equalsIgnoreCase("datatype")) {
      getPopulateAttributes().put("datatype", DatatypeUtils.getDatatype(segment.getParagraph()));
    } else if (attribute.equalsIgnoreCase("state")) {
      String state = getTargetState(segment);
      if (StringUtils.isNotEmpty(state)) {
        getPopulateAttributes().put("state", state);
      }
    } else if (!getPopulateAttributes().containsKey(attribute) && MapUtils.isNotEmpty(userAttributes)) {
      String value = userAttributes.get(attribute);
      if (StringUtils.isNotEmpty(value)) {
        getPopulateAttributes().put(attribute, value);
      }
    }
  }

  private void populateDynamicAttributes(XliffSegment segment) {
    // The segment and its paragraph must be non-null. A null or empty user map still lets the
    // reserved names resolve.
    Map<String, String> userAttributes = segment.getParagraph().getUserAttributes();

    if (CollectionUtils.isNotEmpty(getAttributes().getTxlfPopulateAttributes())) {
      for (String attribute : getAttributes().getTxlfPopulateAttributes()) {
        populateAttribute(segment, attribute, userAttributes);
      }
    }
  }

  private void populateHardCoded() {
    if (MapUtils.isNotEmpty(getAttributes().getHardCodedPopulateAttributes())) {
      getPopulateAttributes().putAll(getAttributes().getHardCodedPopulateAttributes());
    }
  }

}
