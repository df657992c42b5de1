package com.fenranex.ghanadating.libs.dialog.privacypolicy

/**
 * ISO 3166-1 alpha-2 codes of the European Union member states.
 */
enum class EuCountryCode {
    AT, BE, BG, CY, CZ, DE, DK, EE, ES, FI, FR, GR, HR, HU, IE, IT, LT, LU, LV, MT, NL, PL, PT, RO, SE, SI, SK
}
