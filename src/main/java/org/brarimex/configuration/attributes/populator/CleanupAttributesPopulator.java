/*
 * Builds the attribute map used for cleanup of one XLIFF segment from a CleanupAttributes
 * configuration and stores it in a field read back through getCleanupAttributes.
 * populateAttributes must run before that read, and each call replaces the map. When neither the
 * query-name list nor the hard-coded query map is configured, it uses the TxlfAttributes path or
 * adds only neighbour-segment entries. Otherwise it merges hard-coded values with per-name lookups
 * of filename, datatype, target state or user attributes, then adds the neighbour entries.
 */
package org.brarimex.configuration.attributes.populator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.brarimex.foundation3.xliff.model.XliffSegment;
import org.brarimex.tm3.api.DatatypeUtils;
import org.brarimex.tm3.api.configuration.attributes.CleanupAttributes;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;

public class CleanupAttributesPopulator extends AbstractAttributesPopulator {

  private CleanupAttributes _attributes;
  /**
   * Null until populateAttributes is first called.
   */
  private Map<String, String> _cleanupAttributes;

  public CleanupAttributesPopulator(CleanupAttributes cleanupAttributes) {
    _attributes = cleanupAttributes;
  }

  public Map<String, String> getCleanupAttributes() {
    return _cleanupAttributes;
  }

  public void populateAttributes(XliffSegment segment, boolean contextMode, String dataType) {

    TxlfAttributes txlfAttributes = getAttributes().getTxlfAttributes();
    // Read even on the legacy branch, which does not use it, so the segment and its paragraph must
    // be non-null.
    Map<String, String> userAttributes = segment.getParagraph().getUserAttributes();

    _cleanupAttributes = new HashMap<>();
    // In legacy mode a TxlfAttributes config takes precedence, and that branch takes its neighbour
    // entries from the TxlfAttributes checksum flag rather than isAddPrevNextSegment.
    if (!isNewConfigEnabled()) {
      if (Objects.nonNull(txlfAttributes)) {
        _cleanupAttributes = AttributePopulator.populateAttributes(txlfAttributes, segment, contextMode, dataType);
      } else if (getAttributes().isAddPrevNextSegment()) {
        populateNextPreviousSegment(segment, contextMode);
      }
    } else {
      _cleanupAttributes = createNewCleanupAttributes(userAttributes, segment);

      // Runs after the map is replaced, so the neighbour entries land in the new map.
      populateNextPreviousSegment(segment, contextMode);
    }
  }

  private Map<String, String> createNewCleanupAttributes(Map<String, String> userAttributes, XliffSegment segment) {
    Map<String, String> result = new HashMap<>();
    if (MapUtils.isNotEmpty(getAttributes().getHardCodedQueryAttributes())) {
      result.putAll(getAttributes().getHardCodedQueryAttributes());
    }
    if (CollectionUtils.isNotEmpty(getAttributes().getTxlfQueryAttributes())) {
      for (String attribute : getAttributes().getTxlfQueryAttributes()) {
        // Reserved names match case-insensitively but are stored under lower-case keys. Datatype
        // is derived from the paragraph, not from the dataType argument.
        if (attribute.equalsIgnoreCase("filename")) {
          result.put("filename", getAttributes().getFilename());
        } else if (attribute.equalsIgnoreCase("datatype")) {
          result.put("datatype", DatatypeUtils.getDatatype(segment.getParagraph()));
        } else if (attribute.equalsIgnoreCase("state")) {
          String state = getTargetState(segment);
          if (StringUtils.isNotEmpty(state)) {
            result.put("state", getTargetState(segment));
          }
        } else if (!result.keySet().contains(attribute) && MapUtils.isNotEmpty(userAttributes)) {
          String value = userAttributes.get(attribute);
          if (StringUtils.isNotEmpty(value)) {
            result.put(attribute, value);
          }
        }
      }
    }
    return result;
  }

  private CleanupAttributes getAttributes() {
    return _attributes;
  }

  /**
   * Either setting being non-null, even if empty, selects the new path.
   */
  private boolean isNewConfigEnabled() {
    return !Objects.isNull(getAttributes().getTxlfQueryAttributes())
        || !Objects.isNull(getAttributes().getHardCodedQueryAttributes());
  }

  private void populateNextPreviousSegment(XliffSegment xliffSegment, boolean contextMode) {
    if (contextMode && getAttributes().isAddPrevNextSegment()) {
      if ((xliffSegment.getPreviousSegment() != null) && (xliffSegment.getPreviousSegment().getSource() != null)) {
        _cleanupAttributes.put("previousMd5Segment", xliffSegment.getPreviousSegment().getSource().getTextWithWhite());
      }

      if ((xliffSegment.getNextSegment() != null) && (xliffSegment.getNextSegment().getSource() != null)) {
        _cleanupAttributes.put("nextMd5Segment", xliffSegment.getNextSegment().getSource().getTextWithWhite());
      }
    }
  }

}
