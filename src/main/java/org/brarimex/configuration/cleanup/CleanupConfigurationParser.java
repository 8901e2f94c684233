/*
 * Converts between a flat Apache Commons Configuration key set and a CleanupConfiguration object,
 * in both directions. getConfiguration starts from a fresh CleanupConfiguration and reads each key
 * with the object's own current value as the fallback, so the defaults stay in that class. Private
 * helpers turn the update-mode text and the state-name lists into enums and reject unknown values
 * with TmException. persistCleanupConfiguration goes the other way: it writes each setting back as
 * a property, turns enums back into the strings the reader accepts, and picks one of two attribute
 * layouts. Every method is static and no state is shared between calls.
 */
package org.brarimex.configuration.cleanup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.Messages;
import org.brarimex.configuration.attributes.extractor.CleanupAttributesExtractor;
import org.brarimex.configuration.filename.OriginalFilenameHelperImpl;
import org.brarimex.configuration.tokenization.TokenizationConfigurationParser;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.configuration.util.FilenameValueParser;
import org.brarimex.configuration.util.LocaleAcceptanceLevelUtil;
import org.brarimex.configuration.util.TokenizationUtil;
import org.brarimex.foundation3.core.utils.UTC;
import org.brarimex.foundation3.xliff.model.XliffTargetStateEnum;
import org.brarimex.tm3.api.LocaleAcceptanceLevel;
import org.brarimex.tm3.api.TmException;
import org.brarimex.tm3.api.TmParseException;
import org.brarimex.tm3.api.UpdateOption;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;
import org.brarimex.tm3.api.configuration.cleanup.CleanupConfiguration;

/**
 * Holds only static methods and one constant, so the two public entry points can be called in any
 * order without setup.
 */
public class CleanupConfigurationParser
{
    /**
     * Separator placed between a key prefix and a property name by createCleanupAttributeKey.
     */
    private static final String DOT = ".";

    /**
     * Builds a cleanup configuration from the given properties, reading keys in a fixed order. The
     * getter called on the new object supplies the fallback for each key, so a missing key leaves
     * the class default in place. Throws TmException when cleaner.addmode holds an unknown alias
     * or when a state list names a state its key does not accept, and stops at the first such
     * failure.
     */
    public static CleanupConfiguration getConfiguration(Configuration configuration) throws TmException {
        CleanupConfiguration conf = new CleanupConfiguration();

        // Each flag below follows the same pattern: only keys present in the configuration change
        // the value already on the fresh object.
        conf.setThrowExceptionOnEmptyTarget(ConfigurationHelper.getBooleanValue(configuration,
                                                                                "cleaner.tm.throwexceptionOnEmptyTarget",
                                                                                conf.isThrowExceptionOnEmptyTarget()));

        conf.setWriteUneditedMtMatches(ConfigurationHelper.getBooleanValue(configuration,
                                                                           "cleaner.writeUneditedMtMatches",
                                                                           conf.isWriteUneditedMtMatches()));

        conf.setWriteAutopropagatedMtMatches(ConfigurationHelper.getBooleanValue(configuration,
                                                                                 "cleaner.writeAutopropagatedMtMatches",
                                                                                 conf.isWriteAutopropagatedMtMatches()));

        conf.setWriteUneditedFuzzyMatches(ConfigurationHelper.getBooleanValue(configuration,
                                                                              "cleaner.writeUneditedFuzzyMatches",
                                                                              conf.isWriteUneditedFuzzyMatches()));

        conf.setWriteAutopropagatedFuzzyMatches(ConfigurationHelper.getBooleanValue(configuration,
                                                                                    "cleaner.writeAutopropagatedFuzzyMatches",
                                                                                    conf.isWriteAutopropagatedFuzzyMatches()));

        conf.setWriteUneditedExactMatches(ConfigurationHelper.getBooleanValue(configuration,
                                                                              "cleaner.writeUneditedExactMatches",
                                                                              conf.isWriteUneditedExactMatches()));

        conf.setWriteUnconfirmedTUs(ConfigurationHelper.getBooleanValue(configuration,
                                                                        "cleaner.writeUnconfirmedTUs",
                                                                        conf.isWriteUnconfirmedTUs()));

        conf.setWriteFrequentsTUs(ConfigurationHelper.getBooleanValue(configuration,
                                                                      "cleaner.writeFrequentsTUs",
                                                                      conf.isWriteFrequentsTUs()));

        conf.setWriteAllNumbers(ConfigurationHelper.getBooleanValue(configuration,
                                                                    "cleaner.writeAllNumbers",
                                                                    conf.isWriteAllNumbers()));

        conf.setTmLogin(ConfigurationHelper.getStringList(configuration,
                                                          "tm.loginurl",
                                                          conf.getTmLogin()));

        // The helper receives the configuration and both key names and reads them itself.
        // persistCleanupConfiguration later casts it back to this class to write them out.
        conf.setOriginalFilenameHelper(new OriginalFilenameHelperImpl(configuration,
                                                                      "cleaner.originalfilenamehelper.regexp",
                                                                      "cleaner.originalfilenamehelper.replacement"));

        // An unknown cleaner.addmode alias throws here and aborts the parse before any later key
        // is read.
        conf.setUpdateOption(mapUpdateValue(configuration));

        conf.setDefaultUser(ConfigurationHelper.getStringValue(configuration,
                                                               "tm.cleanup.defaultuser",
                                                               conf.getDefaultUser()));

        // A blank configured user, including one made only of whitespace, falls back to the system
        // user that CleanupConfiguration supplies.
        if (StringUtils.isBlank(conf.getDefaultUser())) {
            conf.setDefaultUser(conf.getDefaultSystemUser());
        }

        // The start time is stored first because the fallback session comment on the next step
        // embeds it in UTC form. With no comment configured, the comment and the start time
        // therefore agree.
        conf.setSessionStart(new Date());
        conf.setSessionComment(ConfigurationHelper.getStringValue(configuration,
                                                                  "cleaner.tm.sessionComment",
                                                                  "Cleanup " + UTC.valueOf(conf.getSessionStart())));
        conf.setSessionUser(ConfigurationHelper.getStringValue(configuration,
                                                               "cleaner.tm.sessionUser",
                                                               conf.getSessionUser()));

        // Attribute settings come from a dedicated extractor. persistCleanupAttributes later
        // chooses its write layout by whether the TXLF attributes in this result are null.
        conf.setCleanupAttributes(CleanupAttributesExtractor.extractCleanupAttributes(configuration));

        // COUNTRY is passed as the fallback for both locale levels, not the object's current
        // level.
        conf.setSourceLevel(LocaleAcceptanceLevelUtil.getLevel(configuration,
                                                               "tm.source.write.locale.acceptance",
                                                               LocaleAcceptanceLevel.COUNTRY));

        conf.setTargetLevel(LocaleAcceptanceLevelUtil.getLevel(configuration,
                                                               "tm.target.write.locale.acceptance",
                                                               LocaleAcceptanceLevel.COUNTRY));

        // The value read here may be out of range. It is corrected further down, after the two
        // unedited flags are read.
        conf.setCleanerBatchSize(ConfigurationHelper.getIntValue(configuration,
                                                                 "cleaner.batch.size",
                                                                 conf.getCleanerBatchSize()));

        conf.setWriteUneditedAligned(ConfigurationHelper.getBooleanValue(configuration,
                                                                         "cleaner.writeUneditedAlignedTUs",
                                                                         conf.isWriteUneditedAligned()));

        conf.setWriteUneditedClientProvided(ConfigurationHelper.getBooleanValue(configuration,
                                                                                "cleaner.writeUneditedClientProvidedTUs",
                                                                                conf.isWriteUneditedClientProvided()));

        // normalize value
        if (conf.getCleanerBatchSize() <= 0 || conf.getCleanerBatchSize() > 200) {
            // Any value outside 1 to 200 becomes 50. For example, 0, -5 and 250 all give 50, while
            // 1 and 200 are kept.
            conf.setCleanerBatchSize(50);
        }

        // Fills the four state lists. This can throw TmParseException if a list names a state that
        // is not accepted for its key.
        setAllowedStates(conf, configuration);

        // The raw string is fetched with null as its fallback. FilenameValueParser then receives
        // that string together with the object's current filename value as its default.
        conf.setFilenameValue(FilenameValueParser.getFilenameValue(ConfigurationHelper.getStringValue(configuration,
                                                                                                      "tm.cleanup.sourcefilename",
                                                                                                      null),
                                                                   conf.getFilenameValue()));

        conf.setWriteCRCs(ConfigurationHelper.getBooleanValue(configuration,
                                                              "cleaner.writeCRCs",
                                                              conf.isWriteCRCs()));

        conf.setWriteCRCsExceptions(ConfigurationHelper.getStringList(configuration,
                                                                      "cleaner.writeCRCsExceptions",
                                                                      conf.getWriteCRCsExceptions()));

        conf.setWriteUneditedContextMatches(ConfigurationHelper.getBooleanValue(configuration,
                                                                                "cleaner.writeUneditedContextMatches",
                                                                                conf.isWriteUneditedContextMatches()));

        // The fallback for the token list depends on whether wordcounter.token exists: if present
        // it is an empty list, if absent it is null. That fallback is what populateTokens receives
        // when cleaner.writeUneditedTokens is missing.
        List<String> defaultValue = configuration.containsKey("wordcounter.token") ? new ArrayList<String>() : null;
        // Tokenization settings are parsed by their own parser from the same configuration object.
        conf.setTokenizationConfiguration(TokenizationConfigurationParser.getConfiguration(configuration));
        conf.setCleanupTokens(TokenizationUtil.populateTokens(configuration, ConfigurationHelper.getStringList(
                configuration, "cleaner.writeUneditedTokens", defaultValue)));

        return conf;
    }

    /**
     * Writes the settings of conf back into configuration, using the same key names the reader
     * uses. Flags, levels and the batch size are mostly stored as String.valueOf text, state lists
     * as lists of state names, and the update option as its text alias. Because setProperty
     * replaces any earlier value for a key, repeated calls leave the latest settings.
     */
    public static void persistCleanupConfiguration(Configuration configuration, CleanupConfiguration conf) {

        configuration.setProperty("cleaner.tm.throwexceptionOnEmptyTarget",
                                  String.valueOf(conf.isThrowExceptionOnEmptyTarget()));
        configuration.setProperty("cleaner.writeUneditedMtMatches",
                                  String.valueOf(conf.isWriteUneditedMtMatches()));
        configuration.setProperty("cleaner.writeAutopropagatedMtMatches",
                                  String.valueOf(conf.isWriteAutopropagatedMtMatches()));
        configuration.setProperty("cleaner.writeUneditedFuzzyMatches",
                                  String.valueOf(conf.isWriteUneditedFuzzyMatches()));
        configuration.setProperty("cleaner.writeAutopropagatedFuzzyMatches",
                                  String.valueOf(conf.isWriteAutopropagatedFuzzyMatches()));
        configuration.setProperty("cleaner.writeUneditedExactMatches",
                                  String.valueOf(conf.isWriteUneditedExactMatches()));
        configuration.setProperty("cleaner.writeUnconfirmedTUs",
                                  String.valueOf(conf.isWriteUnconfirmedTUs()));
        configuration.setProperty("cleaner.writeFrequentsTUs",
                                  String.valueOf(conf.isWriteFrequentsTUs()));
        configuration.setProperty("cleaner.writeAllNumbers",
                                  String.valueOf(conf.isWriteAllNumbers()));
        // The login list is stored as the list object itself, not converted to text.
        configuration.setProperty("tm.loginurl",
                                  conf.getTmLogin());
        // Written as the alias that mapUpdateValue reads back to the same option.
        configuration.setProperty("cleaner.addmode",
                                  getUpdateValue(conf.getUpdateOption()));
        configuration.setProperty("tm.cleanup.defaultuser",
                                  conf.getDefaultUser());
        configuration.setProperty("cleaner.tm.sessionComment",
                                  conf.getSessionComment());
        configuration.setProperty("cleaner.tm.sessionUser",
                                  conf.getSessionUser());

        // Attribute settings take a separate path that chooses between an older and a newer key
        // layout.
        persistCleanupAttributes(configuration,
                                 conf);

        configuration.setProperty("tm.source.write.locale.acceptance",
                                  String.valueOf(conf.getSourceLevel()));

        configuration.setProperty("tm.target.write.locale.acceptance",
                                  String.valueOf(conf.getTargetLevel()));
        configuration.setProperty("cleaner.batch.size",
                                  String.valueOf(conf.getCleanerBatchSize()));

        configuration.setProperty("cleaner.writeUneditedAlignedTUs",
                                  String.valueOf(conf.isWriteUneditedAligned()));

        configuration.setProperty("cleaner.writeUneditedClientProvidedTUs",
                                  String.valueOf(conf.isWriteUneditedClientProvided()));

        // Each state list is written as its state names in order. The list must not be null,
        // because the converter has no null check.
        configuration.setProperty("cleaner.writeUneditedMtMatchesWithState",
                                  getStringListFromXliffTargetStateEnumList(conf.getUneditedMtMatchesStates()));
        configuration.setProperty("cleaner.writeUneditedFuzzyMatchesWithState",
                                  getStringListFromXliffTargetStateEnumList(conf.getUneditedFuzzyMatchesStates()));

        configuration.setProperty("cleaner.writeUneditedAlignedTUsWithState",
                                  getStringListFromXliffTargetStateEnumList(conf.getWriteUneditedAlignedWithState()));

        configuration.setProperty("cleaner.writeUneditedClientProvidedTUsWithState",
                                  getStringListFromXliffTargetStateEnumList(conf.getWriteUneditedClientProvidedWithState()));

        configuration.setProperty("cleaner.addPrevNextSegmentAttributes",
                                  String.valueOf(conf.isAddPrevNextSegmentAttributes()));

        // The enum name of the filename value is stored. getFilenameValue must not return null, or
        // this call throws NullPointerException.
        configuration.setProperty("tm.cleanup.sourcefilename",
                                  conf.getFilenameValue().name());
        // The helper is skipped when absent. When present it must be an
        // OriginalFilenameHelperImpl, or the cast throws ClassCastException. It writes its regexp
        // and replacement under the same two keys the reader passes to its constructor.
        if (Objects.nonNull(conf.getOriginalFilenameHelper())) {
            OriginalFilenameHelperImpl impl = (OriginalFilenameHelperImpl) conf.getOriginalFilenameHelper();
            impl.persist(configuration, impl, "cleaner.originalfilenamehelper.regexp",
                         "cleaner.originalfilenamehelper.replacement");
        }

        // Unlike the earlier flags, these last values are stored as their own objects rather than
        // as String.valueOf text.
        configuration.setProperty("cleaner.writeCRCs",
                                  conf.isWriteCRCs());

        configuration.setProperty("cleaner.writeCRCsExceptions",
                                  conf.getWriteCRCsExceptions());

        configuration.setProperty("cleaner.writeUneditedContextMatches",
                                  conf.isWriteUneditedContextMatches());

        configuration.setProperty("cleaner.writeUneditedTokens",
                                  conf.getCleanupTokens());

        // Tokenization settings are written last, by their own parser.
        TokenizationConfigurationParser.persist(configuration, conf.getTokenizationConfiguration());
    }

    /**
     * Turns configured state names into enum values for one key. Empty entries are skipped, and
     * translated and signed-off are accepted in any letter case for every key. Any other name is
     * accepted only when allowOtherState is true and it matches an enum constant's state text,
     * ignoring case. For example, ["Translated", "", "SIGNED-OFF"] gives [TRANSLATED, SIGNED_OFF].
     * An unaccepted name throws TmParseException whose message carries that name and the key.
     */
    private static List<XliffTargetStateEnum> convertToXliffTargetStateEnum(List<String> list,
                                                                            boolean allowOtherState,
                                                                            String key) throws TmException {
        List<XliffTargetStateEnum> result = new ArrayList<>();
        // The list must not be null, and the result keeps its order, so duplicates in the input
        // stay duplicated.
        for (String temp : list) {
            if (StringUtils.isEmpty(temp)) {
                continue;
            }
            if (temp.equalsIgnoreCase("translated")) {
                result.add(XliffTargetStateEnum.TRANSLATED);
            } else if (temp.equalsIgnoreCase("signed-off")) {
                result.add(XliffTargetStateEnum.SIGNED_OFF);
            } else {
                // This is a linear scan over all constants, and the first constant whose state
                // string matches wins.
                if (allowOtherState) {
                    boolean founded = false;
                    for (XliffTargetStateEnum xliffTargetStateEnum : XliffTargetStateEnum.values()) {
                        if (xliffTargetStateEnum.getState().equalsIgnoreCase(temp)) {
                            result.add(xliffTargetStateEnum);
                            founded = true;
                            break;
                        }
                    }
                    // Both rejection paths build the same message, so the error does not show
                    // whether the name was unknown or only disallowed for this key.
                    if (!founded) {
                        throw new TmParseException(String.format(Messages.getString("CleanupConfigurationParser.0"), temp,
                                                                 key));
                    }
                } else {
                    throw new TmParseException(String.format(Messages.getString("CleanupConfigurationParser.0"), temp,
                                                             key));
                }
            }
        }
        return result;
    }

    /**
     * Joins prefix and property name with a dot. For example, tm.custom.attribute and filename
     * give tm.custom.attribute.filename.
     */
    private static String createCleanupAttributeKey(String prefix,
                                                    String propertyName) {
        return prefix.concat(DOT).concat(propertyName);
    }

    /**
     * Renders the object's current default states as state strings, so they can serve as the
     * fallback list for getStringList. A null or empty input gives an empty list, which
     * convertToXliffTargetStateEnum then turns into an empty result.
     */
    private static List<String> getDefaultStates(List<XliffTargetStateEnum> defaultStates) {
        List<String> statesAsString = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(defaultStates)) {
            for (XliffTargetStateEnum stateEnum : defaultStates) {
                statesAsString.add(stateEnum.getState());
            }
        }
        return statesAsString;
    }

    /**
     * Does the same conversion as getDefaultStates but without the null check, so the list passed
     * in must not be null. Order is preserved.
     */
    private static List<String> getStringListFromXliffTargetStateEnumList(List<XliffTargetStateEnum> list) {
        List<String> stringList = new ArrayList<>();
        for (XliffTargetStateEnum xliffTargetStateEnum : list) {
            stringList.add(xliffTargetStateEnum.getState());
        }
        return stringList;
    }

    /**
     * Each listed attribute name becomes its own key set to the text true. For example, name x
     * gives tm.custom.attribute.x = true.
     */
    private static void handleAttributesNames(Configuration configuration,
                                              TxlfAttributes txlfAttributes) {
        for (String attrName : txlfAttributes.getAttributesNames()) {
            configuration.setProperty(createCleanupAttributeKey("tm.custom.attribute", attrName),
                                      String.valueOf(Boolean.TRUE));
        }
    }

    /**
     * Each prefix gets a trailing asterisk, so ab becomes ab*. The whole list then replaces the
     * user-attributes names key, and the key is written even when the list is empty.
     */
    private static void handleAttributesStartsWith(Configuration configuration,
                                                   TxlfAttributes txlfAttributes) {
        List<String> startsWithAttributes = new ArrayList<>();
        for (String string : txlfAttributes.getAttributeNameStartsWith()) {
            startsWithAttributes.add(string.concat("*"));
        }
        configuration.setProperty("tm.custom.attribute.user-attributes.names", startsWithAttributes);
    }

    private static void handleExtractDatatype(Configuration configuration,
                                              TxlfAttributes txlfAttributes) {
        // Datatype is marked only when its flag is set. Otherwise the key is left untouched rather
        // than written as false.
        if (txlfAttributes.isExtractDatatype()) {
            configuration.setProperty(createCleanupAttributeKey("tm.custom.attribute", "datatype"),
                                      String.valueOf(Boolean.TRUE));
        }
    }

    private static void handleExtractFilename(Configuration configuration,
                                              TxlfAttributes txlfAttributes) {
        // Filename is handled the same way: written as true when its flag is set, left untouched
        // otherwise.
        if (txlfAttributes.isExtractFilename()) {
            configuration.setProperty(createCleanupAttributeKey("tm.custom.attribute", "filename"),
                                      String.valueOf(Boolean.TRUE));
        }
    }

    private static void handleHardCodedAttributes(Configuration configuration,
                                                  TxlfAttributes txlfAttributes) {
        // Each hard-coded attribute is copied under the custom attribute prefix with its own
        // value, not the text true.
        for (Map.Entry<String, String> entry : txlfAttributes.getHardCodedAttributes().entrySet()) {
            configuration.setProperty(createCleanupAttributeKey("tm.custom.attribute", entry.getKey()), entry.getValue());
        }
    }

    /**
     * Inverse of mapUpdateValue.
     */
    private static String getUpdateValue(UpdateOption option) {
        // The default branch covers SKIP, so SKIP is persisted as dontAdd, which mapUpdateValue
        // reads back as SKIP. A null option throws NullPointerException at the switch.
        switch (option) {
        case OVERWRITE:
            return "overwrite";
        case OVERWRITE_WHEN_IDENTICAL_ATTRIBUTES:
            return "overwriteAttribute";
        case DONTOVERWRITE:
            return "dontOverwrite";
        case DONTOVERWRITE_WHEN_IDENTICAL_ATTRIBUTES:
            return "dontOverwriteAttribute";
        case APPEND:
            return "alwaysAdd";
        default:
            return "dontAdd";
        }
    }

    /**
     * Reads cleaner.addmode and maps its alias to an UpdateOption, comparing without regard to
     * case. An absent or blank value gives SKIP, the same as dontAdd. For example, Overwrite gives
     * OVERWRITE, while an unlisted text such as replace throws TmException with the value in its
     * message.
     */
    private static UpdateOption mapUpdateValue(Configuration configuration) throws TmException {
        UpdateOption result = null;
        String value = ConfigurationHelper.getStringValue(configuration, "cleaner.addmode", null);
        if (StringUtils.isBlank(value)) {
            return UpdateOption.SKIP;
        }
        if ("overwrite".equalsIgnoreCase(value)) {
            result = UpdateOption.OVERWRITE;
        } else if ("overwriteAttribute".equalsIgnoreCase(value)) {
            result = UpdateOption.OVERWRITE_WHEN_IDENTICAL_ATTRIBUTES;
        } else if ("dontOverwrite".equalsIgnoreCase(value)) {
            result = UpdateOption.DONTOVERWRITE;
        } else if ("dontOverwriteAttribute".equalsIgnoreCase(value)) {
            result = UpdateOption.DONTOVERWRITE_WHEN_IDENTICAL_ATTRIBUTES;
        } else if ("dontAdd".equalsIgnoreCase(value)) {
            result = UpdateOption.SKIP;
        } else if ("alwaysAdd".equalsIgnoreCase(value)) {
            result = UpdateOption.APPEND;
        } else {
            throw new TmException(String.format(Messages.getString("CleanupConfigurationParser.1"), value));
        }
        return result;
    }

    private static void persistCleanupAttributes(Configuration configuration,
                                                 CleanupConfiguration conf) {
        // Picks one of two layouts. With no TXLF attributes it writes the newer form, flagged by
        // tm.attributes.new, under cleaner.update.attribute keys. Otherwise it writes the older
        // custom-attribute keys. getCleanupAttributes must not return null.
        if (Objects.isNull(conf.getCleanupAttributes().getTxlfAttributes())) {
            configuration.setProperty("tm.attributes.new", Boolean.TRUE);
            // Either collection is null when the configuration held no such attribute.
            if (Objects.nonNull(conf.getCleanupAttributes().getHardCodedQueryAttributes())) {
                persistCleanupAttributesHardcodedNewConf(configuration,
                                                         conf.getCleanupAttributes().getHardCodedQueryAttributes());
            }
            if (Objects.nonNull(conf.getCleanupAttributes().getTxlfQueryAttributes())) {
                persistCleanupAttributesNewConf(configuration,
                                                conf.getCleanupAttributes().getTxlfQueryAttributes());
            }
        } else {
            persistCleanupAttributesOldConf(configuration,
                                            conf);
        }
    }

    /**
     * Each hard-coded entry is written with its own value under cleaner.update.attribute. For
     * example, key a with value b gives cleaner.update.attribute.a = b.
     */
    private static void persistCleanupAttributesHardcodedNewConf(Configuration configuration,
                                                                 Map<String, String> hardCodedCleanupAttr) {
        for (Map.Entry<String, String> entry : hardCodedCleanupAttr.entrySet()) {
            String key = createCleanupAttributeKey("cleaner.update.attribute", entry.getKey());
            configuration.setProperty(key, entry.getValue());
        }
    }

    /**
     * Each name gets the placeholder text %value% instead of a fixed value. This runs after the
     * hard-coded entries, so a name present in both collections ends with the placeholder, because
     * setProperty replaces the earlier value.
     */
    private static void persistCleanupAttributesNewConf(Configuration configuration,
                                                        List<String> cleanupAttr) {
        for (String propertyName : cleanupAttr) {
            String key = createCleanupAttributeKey("cleaner.update.attribute", propertyName);
            configuration.setProperty(key, "%value%");
        }
    }

    private static void persistCleanupAttributesOldConf(Configuration configuration,
                                                        CleanupConfiguration conf) {
        TxlfAttributes txlfAttributes = conf.getCleanupAttributes().getTxlfAttributes();
        // Extract-all writes only the asterisk wildcard to the user-attributes names key and skips
        // every handler below. Otherwise, the starts-with handler is the only one that writes that
        // key.
        if (txlfAttributes.isExtractAll()) {
            configuration.setProperty("tm.custom.attribute.user-attributes.names", "*");
        } else {
            handleExtractFilename(configuration,
                                  txlfAttributes);
            handleExtractDatatype(configuration,
                                  txlfAttributes);
            handleAttributesNames(configuration,
                                  txlfAttributes);
            handleHardCodedAttributes(configuration,
                                      txlfAttributes);
            handleAttributesStartsWith(configuration,
                                       txlfAttributes);
        }
    }

    /**
     * Fills the four state lists, each from its own key, with the object's current states as the
     * fallback. Unedited MT and fuzzy matches accept only translated and signed-off. Aligned and
     * client-provided units also accept any other state name the enum knows. A rejected name stops
     * with TmParseException, and any lists set before it stay set on conf.
     */
    private static void setAllowedStates(CleanupConfiguration conf,
                                         Configuration configuration) throws TmException {
        List<String> temp = ConfigurationHelper.getStringList(configuration, "cleaner.writeUneditedMtMatchesWithState",
                                                              getDefaultStates(conf.getUneditedMtMatchesStates()));
        conf.setUneditedMtMatchesStates(convertToXliffTargetStateEnum(temp, false,
                                                                      "cleaner.writeUneditedMtMatchesWithState"));
        temp = ConfigurationHelper.getStringList(configuration, "cleaner.writeUneditedFuzzyMatchesWithState",
                                                 getDefaultStates(conf.getUneditedFuzzyMatchesStates()));
        conf.setUneditedFuzzyMatchesStates(convertToXliffTargetStateEnum(temp, false,
                                                                         "cleaner.writeUneditedFuzzyMatchesWithState"));

        temp =
                ConfigurationHelper.getStringList(configuration, "cleaner.writeUneditedAlignedTUsWithState",
                                                  getDefaultStates(conf.getWriteUneditedAlignedWithState()));
        conf.setWriteUneditedAlignedWithState(convertToXliffTargetStateEnum(temp, true,
                                                                            "cleaner.writeUneditedAlignedTUsWithState"));

        temp = ConfigurationHelper.getStringList(configuration, "cleaner.writeUneditedClientProvidedTUsWithState",
                                                 getDefaultStates(conf.getWriteUneditedClientProvidedWithState()));
        conf.setWriteUneditedClientProvidedWithState(convertToXliffTargetStateEnum(temp, true,
                                                                                   "cleaner.writeUneditedClientProvidedTUsWithState"));
    }
}
