/*
 * Loads a TM profile from the properties file named by the first argument, prints a summary,
 * writes the profile back out with TmProfileParser.persist and parses that output a second time,
 * so the two summaries can be compared. The round trip goes through text: the persisted
 * configuration is saved to a string and loaded into a fresh PropertiesConfiguration. Only what
 * survives properties serialization reaches the second parse. Any failure, including a missing
 * argument, ends in one error line and exit status 1.
 */
import java.io.StringReader;
import java.io.StringWriter;
import java.util.stream.Collectors;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.brarimex.configuration.tmprofile.TmProfileParser;
import org.brarimex.tm3.api.configuration.cleanup.CleanupConfiguration;
import org.brarimex.tm3.api.configuration.leverage.LeverageConfiguration;
import org.brarimex.tm3.api.configuration.penalizer.PenalizerConfiguration;
import org.brarimex.tm3.api.configuration.tmprofile.TmProfileConfiguration;

/**
 * Reads the TM profile named by the argument, prints a summary, persists it into properties and
 * reads those again. Run from the project root: mvn -B -q compile exec:exec
 */
public class TmProfileExample {

    public static void main(String[] args) {
        try {
            // PropertiesConfiguration(String) loads the named file while it is constructed, so an
            // unreadable path fails here, before anything is printed.
            TmProfileConfiguration profile = TmProfileParser.parse(new PropertiesConfiguration(args[0]));
            System.out.println("Profile " + args[0] + ":");
            print(profile);

            // Starts from an empty configuration, so the saved text holds only the keys that
            // persist writes.
            PropertiesConfiguration persisted = new PropertiesConfiguration();
            TmProfileParser.persist(persisted, profile);
            StringWriter text = new StringWriter();
            persisted.save(text);
            System.out.println("\nPersisted profile:\n" + text);

            PropertiesConfiguration reread = new PropertiesConfiguration();
            // The second parse reads from the saved text rather than from persisted, so it sees
            // exactly what save wrote.
            reread.load(new StringReader(text.toString()));
            System.out.println("Read back:");
            print(TmProfileParser.parse(reread));
        } catch (Exception e) {
            System.err.println("Cannot use the profile: " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Both parses print through this method, so the two outputs line up and can be compared line
     * by line; the penalizer is read through the leverage configuration.
     */
    private static void print(TmProfileConfiguration profile) {
        LeverageConfiguration leverage = profile.getLeverageConfiguration();
        PenalizerConfiguration penalizer = leverage.getPenalizerConfiguration();
        CleanupConfiguration cleanup = profile.getCleanupConfiguration();
        // Band labels are joined in list order, so bands labelled high and low print as "high |
        // low".
        System.out.println("  fuzzy bands:  " + leverage.getFuzzyBandsDescriptor().getFuzzyBands().stream()
                .map(band -> band.getLabel()).collect(Collectors.joining(" | ")));
        System.out.println("  leverage:     min score " + leverage.getLeverageMinScore() + ", batch size "
                + leverage.getLeverageBatchSize());
        System.out.println("  penalizer:    case " + penalizer.getCaseValue() + ", whitespace "
                + penalizer.getWhitespaceValue() + ", MT " + penalizer.getMtValue() + ", auto-correction "
                + penalizer.isEnableAutoCorrection());
        System.out.println("  cleanup:      add mode " + cleanup.getUpdateOption() + ", MT match states "
                + cleanup.getUneditedMtMatchesStates());
        System.out.println("  segmenter:    " + profile.getSegmenterConfiguration().getDefaultStrategy()
                + ", word count: " + profile.getWordCountConfiguration().getDefaultStrategy());
    }
}
