package lib.core.app.config;

/**
 * Agreement page settings: recommended is the "recommended" query value, 0 unless set.
 */
public class AgreementConfig {

    public static int recommended = 0;
}
