/*
 * Holds a fixed table of latitude and longitude ranges per country and resolves a Java Locale, or
 * a three-letter country code, to the matching range. Each CountryBoundingBox is an immutable
 * record of a code, a display name and the minimum and maximum of latitude and longitude. The
 * companion object builds the table once and offers three lookups that chain into one another.
 * boundingBoxForCurrentLocale reads the JVM default locale, boundingBoxForLocale turns a locale
 * into its ISO 3166-1 alpha-3 country code, and boundingBoxForIso3Code does the final map lookup.
 * No call order is required, and each path ends in a nullable result rather than a default box.
 */
package com.lanretro.smartcitymanager.util

import java.util.Locale

/**
 * Plain value holder, not a data class, so equals, hashCode and toString come from Any. Two boxes
 * built from the same six arguments compare unequal, and toString shows no coordinates. The class
 * has no method to test whether a point lies inside it, so callers compare against the four bounds
 * themselves. For example, latitude 52.52 and longitude 13.40 fall inside the DEU entry because
 * 46.3754165 ≤ 52.52 ≤ 55.8586375 and 6.488758 ≤ 13.40 ≤ 14.178546. Whether the edges count as
 * inside is the caller's choice.
 */
class CountryBoundingBox {

    /**
     * Three-letter code exactly as passed to the constructor. Nothing checks that it is upper case
     * or that it equals the key the box is stored under in boundingBoxes. Lookups in the companion
     * use only the map key and never read this field.
     */
    val countryCode:String
    /**
     * English display name as written in the table. It is not localized and does not follow the
     * Locale passed to the lookups, so a French locale for France still yields "France" and a
     * Swiss locale yields "Switzerland".
     */
    val countryName:String
    /**
     * Southern edge in decimal degrees, negative south of the equator. Paired with latitudeMax it
     * forms the latitude range. The class never compares against it itself, so the inclusive or
     * exclusive edge rule is left to whoever tests a point.
     */
    val latitudeMin:Double
    /**
     * Northern edge in decimal degrees. For a box lying wholly south of the equator both bounds
     * are negative, such as ARG from -48.722576 to -28.288006. The larger number is still the
     * northern edge, so a caller should compare numerically, not by absolute value.
     */
    val latitudeMax:Double
    /**
     * Western edge in decimal degrees, negative west of the prime meridian. A box is a plain
     * min/max pair with no wrap-around handling at ±180. A longitude range is therefore read as
     * every value between longitudeMin and longitudeMax, for example -141.0 to -52.62 for CAN.
     */
    val longitudeMin:Double
    /**
     * Eastern edge in decimal degrees. Entries such as FJI and RUS stop at 180.0, and ATA runs
     * from -180.0 to 180.0, which covers the whole circle. A caller testing against ATA passes any
     * longitude and is limited only by latitude -90.0 to -60.0.
     */
    val longitudeMax:Double

    /**
     * Secondary constructor with no primary constructor. It copies its six arguments into the val
     * fields unchanged and does no validation. A minimum above its maximum, values outside ±90 or
     * ±180, NaN, or a code that disagrees with its map key are all accepted and stored as given.
     * Any such check has to happen at the call sites or in the table itself.
     */
    constructor(countryCode: String,
                countryName: String,
                latitudeMin: Double,
                latitudeMax: Double,
                longitudeMin: Double,
                longitudeMax: Double
    ) {
        // None of the vals above has an initializer, so Kotlin requires each to be assigned
        // exactly once in this constructor. Dropping one of these six assignments, or assigning
        // one twice, is a compile error rather than a silent default value.
        this.countryCode = countryCode
        this.countryName = countryName
        // The four Doubles arrive in the order latitudeMin, latitudeMax, longitudeMin,
        // longitudeMax, and the table rows pass them positionally in that order. Because all four
        // share one type, swapping two of them in a row still compiles and only shows up as wrong
        // ranges at run time.
        this.latitudeMin = latitudeMin
        this.latitudeMax = latitudeMax
        this.longitudeMin = longitudeMin
        this.longitudeMax = longitudeMax
    }

    /**
     * Shared class-level state. The companion object is initialized once, on first use of the
     * class, and constructs every box in the table at that moment. hashMapOf returns a mutable
     * java.util.HashMap behind a public val, so the reference is fixed but any caller can put,
     * replace or remove entries, and all three lookups see such changes at once. If a key were
     * listed twice, the later pair would replace the earlier one. Iteration order does not follow
     * the source order. Both BUR and MMR have entries, as do ZAR and COD, each with its own
     * bounds, so the result depends only on the code asked for.
     */
    companion object {
        // keyed by ISO 3166-1 alpha-3 country code
        val boundingBoxes = hashMapOf<String, CountryBoundingBox>(
                "ARM" to CountryBoundingBox("ARM","Armenia",39.1319075,41.1586725,44.399318,45.75449),
                "NIC" to CountryBoundingBox("NIC","Nicaragua",10.5094805,15.1676835,-87.6167445,-83.2206735),
                "PAK" to CountryBoundingBox("PAK","Pakistan",21.9744975,38.8495085,62.1497845,75.9263575),
                "MKD" to CountryBoundingBox("MKD","Macedonia",40.265984,42.946648,20.9369545,22.5469095),
                "CZE" to CountryBoundingBox("CZE","Czech Republic",46.225612,53.428364,14.110529,16.833995),
                "CRI" to CountryBoundingBox("CRI","Costa Rica",7.921164,11.270924,-85.971888,-82.649648),
                "UGA" to CountryBoundingBox("UGA","Uganda",-1.48,4.23,29.57,35.04),
                "SVN" to CountryBoundingBox("SVN","Slovenia",44.3554865,47.9039575,14.205661,15.849107),
                "ARG" to CountryBoundingBox("ARG","Argentina",-48.722576,-28.288006,-80.3291575,-46.8046325),
                "GUY" to CountryBoundingBox("GUY","Guyana",1.17,8.56,-61.41,-56.48),
                "GIN" to CountryBoundingBox("GIN","Guinea",7.19,12.68,-15.08,-7.64),
                "MYS" to CountryBoundingBox("MYS","Malaysia",-5.791518,13.908456,106.3258985,112.8828255),
                "MEX" to CountryBoundingBox("MEX","Mexico",7.6112785,38.8696675,-111.616437,-92.299335),
                "GLP" to CountryBoundingBox("GLP","Guadeloupe",15.7241365,16.7052115,-62.006836,-61.12793),
                "ZAF" to CountryBoundingBox("ZAF","South Africa",-36.90134,-20.02634,18.0951555,31.2996165),
                "SGS" to CountryBoundingBox("SGS","South Georgia",-59.48,-53.97,-38.03,-26.23),
                "NLD" to CountryBoundingBox("NLD","Netherlands",50.093575,54.180489,3.837202,6.64375),
                "CAF" to CountryBoundingBox("CAF","Central African Republic",-0.039870000000001,13.539232,16.0355995,25.6685145),
                "LIE" to CountryBoundingBox("LIE","Liechtenstein",47.0711365,47.2482915,9.4368285,9.6684055),
                "SVK" to CountryBoundingBox("SVK","Slovakia",45.7066595,51.6382205,18.7232845,20.7418495),
                "POL" to CountryBoundingBox("POL","Poland",46.743141,57.070289,16.0233075,22.1651225),
                "BUR" to CountryBoundingBox("BUR","Burma",16.7100145,26.1143115,90.169976,103.101508),
                "DZA" to CountryBoundingBox("DZA","Algeria",16.940807,38.825573,-7.773093,11.200837),
                "BLZ" to CountryBoundingBox("BLZ","Belize",16.5346925,17.8310795,-90.0342365,-87.2741135),
                "GHA" to CountryBoundingBox("GHA","Ghana",4.74,11.17,-3.26,1.2),
                "THA" to CountryBoundingBox("THA","Thailand",8.7314475,17.3447285,93.8724575,108.9793485),
                "FRA" to CountryBoundingBox("FRA","France",40.094196,53.343708,-2.727338,6.220992),
                "PHL" to CountryBoundingBox("PHL","Philippines",6.343453,17.461617,114.983989,129.220097),
                "GRC" to CountryBoundingBox("GRC","Greece",33.771745,43.072141,20.322884,27.391768),
                "GRL" to CountryBoundingBox("GRL","Greenland",59.78,83.63,-73.06,-11.31),
                "WSM" to CountryBoundingBox("WSM","Samoa",-14.08,-13.43,-172.8,-171.4),
                "MAR" to CountryBoundingBox("MAR","Morocco",25.5261215,37.9406725,-11.37474,-2.885516),
                "BWA" to CountryBoundingBox("BWA","Botswana",-27.634994,-16.780502,19.671209,29.020197),
                "TUR" to CountryBoundingBox("TUR","Turkey",29.190845,48.878345,31.9204125,38.5681275),
                "PER" to CountryBoundingBox("PER","Peru",-15.8015595,-2.5740205,-84.619939,-65.453319),
                "PRI" to CountryBoundingBox("PRI","Puerto Rico",17.1873265,19.2586075,-66.5742015,-65.9287885),
                "URY" to CountryBoundingBox("URY","Uruguay",-35.334263,-29.698277,-58.345753,-53.264293),
                "SDN" to CountryBoundingBox("SDN","Sudan",4.674618,21.90118,20.2405605,40.2281975),
                "MAC" to CountryBoundingBox("MAC","Macau",22.1234685,22.2039555,113.505521,113.621449),
                "LBY" to CountryBoundingBox("LBY","Libya",18.252277,34.380207,10.2434325,24.2536375),
                "PAN" to CountryBoundingBox("PAN","Panama",5.415478,11.39204,-81.3713955,-78.8092685),
                "ETH" to CountryBoundingBox("ETH","Ethiopia",1.425343,16.894093,34.476374,46.470892),
                "ITA" to CountryBoundingBox("ITA","Italy",35.822311,47.874313,7.228505,17.941173),
                "TON" to CountryBoundingBox("TON","Tonga",-22.35,-15.56,-176.22,-173.7),
                "HUN" to CountryBoundingBox("HUN","Hungary",43.602774,50.704844,18.00675,21.039754),
                "PRY" to CountryBoundingBox("PRY","Paraguay",-27.7270465,-18.9819295,-62.698462,-54.196428),
                "ROU" to CountryBoundingBox("ROU","Romania",41.1148535,50.8047945,22.5605945,27.3828835),
                "HRV" to CountryBoundingBox("HRV","Croatia",41.6457235,47.8804685,14.479025,18.353373),
                "KEN" to CountryBoundingBox("KEN","Kenya",-3.9566095,4.6566715,32.4835055,43.1903465),
                "AGO" to CountryBoundingBox("AGO","Angola",-18.1964125,-5.4522715,11.4643175,24.8345105),
                "UZB" to CountryBoundingBox("UZB","Uzbekistan",37.18,45.59,55.99,73.15),
                "GTM" to CountryBoundingBox("GTM","Guatemala",13.644567,17.926979,-92.379663,-88.108527),
                "AFG" to CountryBoundingBox("AFG","Afghanistan",24.4244095,41.0966065,62.5019535,72.7744165),
                "EST" to CountryBoundingBox("EST","Estonia",55.271263,61.885033,23.826906,26.11696),
                "ISL" to CountryBoundingBox("ISL","Iceland",59.113098,70.692688,-20.772311,-17.394193),
                "EGY" to CountryBoundingBox("EGY","Egypt",20.2576825,33.0018235,25.62594,35.897512),
                "BEL" to CountryBoundingBox("BEL","Belgium",48.5006405,52.4886775,3.398403,5.500521),
                "ISR" to CountryBoundingBox("ISR","Israel",30.773064,33.38781,32.729825,38.088175),
                "TWN" to CountryBoundingBox("TWN","Taiwan",22.559443,24.635859,119.25157,122.744294),
                "TCD" to CountryBoundingBox("TCD","Chad",9.966802,20.601568,11.2050225,26.1484935),
                "LBN" to CountryBoundingBox("LBN","Lebanon",33.0853305,34.6563755,35.020225,36.698541),
                "TZA" to CountryBoundingBox("TZA","Tanzania",-12.042352,-0.660516,29.420144,40.409088),
                "ESP" to CountryBoundingBox("ESP","Spain",33.409317,46.417129,-7.11706,0.788934),
                "PRK" to CountryBoundingBox("PRK","North Korea",37.004123,43.617893,124.6988235,130.1620165),
                "KWT" to CountryBoundingBox("KWT","Kuwait",28.300759,30.322243,46.6537435,48.3779945),
                "COL" to CountryBoundingBox("COL","Colombia",-2.1927885,10.4414885,-81.4965605,-64.3359595),
                "CHN" to CountryBoundingBox("CHN","China",8.0003855,63.5472605,85.0287975,121.3383905),
                "AUS" to CountryBoundingBox("AUS","Australia",-48.6333525,-6.7534695,116.140862,149.684334),
                "DEU" to CountryBoundingBox("DEU","Germany",46.3754165,55.8586375,6.488758,14.178546),
                "DOM" to CountryBoundingBox("DOM","Dominican Republic",16.835496,20.63621,-71.372164,-68.912184),
                "BRA" to CountryBoundingBox("BRA","Brazil",-34.6696145,5.9358545,-74.649966,-34.33441),
                "IRN" to CountryBoundingBox("IRN","Iran",23.440058,40.315058,46.5609745,60.3140255),
                "KGZ" to CountryBoundingBox("KGZ","Kyrgyzstan",34.1683735,47.7914205,71.0125385,76.4679295),
                "ZMB" to CountryBoundingBox("ZMB","Zambia",-19.710797,-6.858217,22.4519295,33.1729065),
                "HTI" to CountryBoundingBox("HTI","Haiti",18.02,20.09,-74.48,-71.62),
                "GNB" to CountryBoundingBox("GNB","Guinea-Bissau",10.174286,13.366408,-16.1431255,-14.2350345),
                "DNK" to CountryBoundingBox("DNK","Denmark",53.813061,58.559155,8.7124475,12.0297405),
                "NOR" to CountryBoundingBox("NOR","Norway",50.653305,78.426743,11.3165135,24.8943825),
                "NER" to CountryBoundingBox("NER","Niger",11.69,23.53,0.16,15.99),
                "DJI" to CountryBoundingBox("DJI","Djibouti",10.977773,12.669667,41.68465,43.519818),
                "LVA" to CountryBoundingBox("LVA","Latvia",53.0180745,60.7524495,23.2336745,25.8972035),
                "NPL" to CountryBoundingBox("NPL","Nepal",23.1449275,33.0765685,82.438651,87.190255),
                "HKG" to CountryBoundingBox("HKG","Hong Kong",22.0294445,22.6978075,113.8933755,114.3716845),
                "AUT" to CountryBoundingBox("AUT","Austria",43.6009255,51.7967265,11.758096,14.668762),
                "BGD" to CountryBoundingBox("BGD","Bangladesh",20.4513185,26.3109535,87.210182,93.669524),
                "KHM" to CountryBoundingBox("KHM","Cambodia",9.951617,14.347783,102.2134245,107.8310695),
                "SAU" to CountryBoundingBox("SAU","Saudi Arabia",13.350815,34.971909,36.843897,53.243971),
                "AZE" to CountryBoundingBox("AZE","Azerbaijan",37.873822,42.483928,45.9424705,49.3749115),
                "KOR" to CountryBoundingBox("KOR","South Korea",34.020718,37.761562,124.9814185,130.5990255),
                "ECU" to CountryBoundingBox("ECU","Ecuador",-4.885364,1.288952,-81.591677,-74.699827),
                "UKR" to CountryBoundingBox("UKR","Ukraine",39.045502,57.546608,26.9830705,35.4633475),
                "PYF" to CountryBoundingBox("PYF","French Polynesia",-18.8233055,-15.8569965,-151.36318,-149.618266),
                "CHL" to CountryBoundingBox("CHL","Chile",-41.5187,-31.938622,-90.9111155,-51.7353685),
                "SOM" to CountryBoundingBox("SOM","Somalia",-0.091631,10.543135,39.11538,53.257834),
                "TKM" to CountryBoundingBox("TKM","Turkmenistan",35.13,42.8,52.44,66.68),
                "CHE" to CountryBoundingBox("CHE","Switzerland",44.549706,49.120018,7.2206885,9.3247215),
                "LTU" to CountryBoundingBox("LTU","Lithuania",52.148079,58.124641,22.509625,25.258941),
                "KAZ" to CountryBoundingBox("KAZ","Kazakhstan",27.126575,67.907825,60.417253,76.340559),
                "JAM" to CountryBoundingBox("JAM","Jamaica",16.9545265,19.3825055,-77.8128,-76.742864),
                "BGR" to CountryBoundingBox("BGR","Bulgaria",39.4137915,45.9770245,23.920916,27.079672),
                "OMN" to CountryBoundingBox("OMN","Oman",16.709045,24.882873,51.549099,60.247761),
                "IND" to CountryBoundingBox("IND","India",7.204914,32.253742,68.944169,93.389831),
                "GUM" to CountryBoundingBox("GUM","Guam",13.24,13.65,144.62,144.96),
                "LUX" to CountryBoundingBox("LUX","Luxembourg",49.4023665,50.2263415,5.7547545,6.5114955),
                "REU" to CountryBoundingBox("REU","Reunion Island",-21.495174,-20.778316,55.2182795,55.7793105),
                "NZL" to CountryBoundingBox("NZL","New Zealand",-49.484649,-33.532501,167.3323245,181.0661135),
                "VEN" to CountryBoundingBox("VEN","Venezuela",-0.5161655,13.7660615,-72.762776,-60.30363),
                "CMR" to CountryBoundingBox("CMR","Cameroon",3.093006,11.530506,6.355129,18.254281),
                "JOR" to CountryBoundingBox("JOR","Jordan",29.009268,33.57958,34.883156,39.340462),
                "MLT" to CountryBoundingBox("MLT","Malta",35.730972,36.158066,14.2325485,14.5282855),
                "SYC" to CountryBoundingBox("SYC","Seychelles",-10.23,-3.71,46.2,56.3),
                "BOL" to CountryBoundingBox("BOL","Bolivia",-22.866295,-9.858483,-70.72074,-56.720666),
                "MDV" to CountryBoundingBox("MDV","Maldives",-0.7,7.11,72.64,73.76),
                "ZAR" to CountryBoundingBox("ZAR","Zaire",-13.46,5.39,12.2,31.31),
                "ERI" to CountryBoundingBox("ERI","Eritrea",11.6019515,18.4574205,36.8423615,42.6986545),
                "NGA" to CountryBoundingBox("NGA","Nigeria",4.27,13.89,2.67,14.68),
                "ARE" to CountryBoundingBox("ARE","U.A.E.",21.674767,26.981163,52.0301765,56.2950195),
                "IRL" to CountryBoundingBox("IRL","Ireland",50.658611,56.085857,-10.143993,-6.005651),
                "IRQ" to CountryBoundingBox("IRQ","Iraq",27.774731,38.145825,39.0890405,48.3621395),
                "LKA" to CountryBoundingBox("LKA","Sri Lanka",5.92,9.84,79.65,81.88),
                "QAT" to CountryBoundingBox("QAT","Qatar",24.9029295,25.8340205,50.3555805,52.0232195),
                "SRB" to CountryBoundingBox("SRB","Serbia",41.86,46.19,18.82,23.01),
                "MOZ" to CountryBoundingBox("MOZ","Mozambique",-22.7445655,-14.1312845,28.2671905,44.9456995),
                "MRT" to CountryBoundingBox("MRT","Mauritania",14.72,27.3,-17.07,-4.83),
                "IDN" to CountryBoundingBox("IDN","Indonesia",-25.1484995,21.3750215,108.5414245,127.5991235),
                "BHR" to CountryBoundingBox("BHR","Bahrain",25.8572095,26.2547785,50.2458695,50.8346125),
                "SUR" to CountryBoundingBox("SUR","Surinam",1.9301885,6.1928835,-58.204733,-53.767923),
                "MUS" to CountryBoundingBox("MUS","Mauritius",-20.5260755,-19.9822525,57.261381,57.864337),
                "MDA" to CountryBoundingBox("MDA","Moldova",45.15963,48.763146,26.822456,29.932896),
                "FIN" to CountryBoundingBox("FIN","Finland",59.2643965,71.6496655,20.3263145,31.4273155),
                "BRB" to CountryBoundingBox("BRB","Barbados",13.0417545,13.2827475,-59.695005,-59.393153),
                "SEN" to CountryBoundingBox("SEN","Senegal",11.2998325,17.6938755,-16.775656,-12.118306),
                "NCL" to CountryBoundingBox("NCL","New Caledonia",-22.9,-17.9,158.2,168.95),
                "CUB" to CountryBoundingBox("CUB","Cuba",19.83,23.27,-84.95,-74.13),
                "SGP" to CountryBoundingBox("SGP","Singapore",1.0957615,1.6093725,103.708228,103.974572),
                "MLI" to CountryBoundingBox("MLI","Mali",10.16,25.0,-12.24,4.27),
                "LBR" to CountryBoundingBox("LBR","Liberia",4.35,8.55,-11.49,-7.37),
                "GNQ" to CountryBoundingBox("GNQ","Equatorial Guinea",0.4446045,2.6968015,9.5858975,11.1453225),
                "FJI" to CountryBoundingBox("FJI","Fiji",-20.68,-12.46,176.8,180.0),
                "VIR" to CountryBoundingBox("VIR","U.S. Virgin Islands",17.5346145,17.9012835,-64.8638945,-64.6127295),
                "VNM" to CountryBoundingBox("VNM","Vietnam",12.0760965,19.8763895,98.415796,113.510596),
                "SLV" to CountryBoundingBox("SLV","El Salvador",12.5488095,15.0226385,-89.615406,-88.21954),
                "RUS" to CountryBoundingBox("RUS","Russia",41.19,81.86,19.64,180.0),
                "MTQ" to CountryBoundingBox("MTQ","Martinique",14.3991315,14.8660505,-61.293469,-60.764629),
                "HND" to CountryBoundingBox("HND","Honduras",10.7374715,18.0763385,-88.3624075,-84.9579045),
                "MDG" to CountryBoundingBox("MDG","Madagascar",-22.757086,-14.978766,39.7380555,53.9973045),
                "TUN" to CountryBoundingBox("TUN","Tunisia",31.6361315,35.9647445,5.872815,13.221553),
                "SLE" to CountryBoundingBox("SLE","Sierra Leone",6.93,10.0,-13.3,-10.27),
                "MNG" to CountryBoundingBox("MNG","Mongolia",29.869473,63.971035,98.7829375,109.6936245),
                "YEM" to CountryBoundingBox("YEM","Yemen",10.446693,21.103431,44.540187,51.238751),
                "BFA" to CountryBoundingBox("BFA","Burkina Faso",9.4,15.08,-5.52,2.41),
                "PRT" to CountryBoundingBox("PRT","Portugal",37.8568345,41.2955555,-10.4870335,-5.2345725),
                "BLR" to CountryBoundingBox("BLR","Belarus",48.462505,58.220807,25.561911,30.485421),
                "ZWE" to CountryBoundingBox("ZWE","Zimbabwe",-23.1001375,-14.9482825,25.553559,32.652137),
                "JPN" to CountryBoundingBox("JPN","Japan",30.2875325,46.9867515,130.116921,145.244407),
                "GUF" to CountryBoundingBox("GUF","French Guiana",2.11,5.78,-54.6,-51.62),
                "SWE" to CountryBoundingBox("SWE","Sweden",55.3513715,68.9744185,10.6819895,24.6500425),
                "USA" to CountryBoundingBox("USA","U.S.A.",6.4948325,67.7708475,-107.834716,-83.736444),
                "CAN" to CountryBoundingBox("CAN","Canada",41.68,83.11,-141.0,-52.62),
                "GBR" to CountryBoundingBox("GBR","Great Britain",49.777034,60.999624,-8.67769,1.885966),
                "CIV" to CountryBoundingBox("CIV","Ivory Coast",4.293587,10.797493,-8.95553,-2.250518),
                "TJK" to CountryBoundingBox("TJK","Tajikistan",36.67,41.04,67.34,75.15),
                "SYR" to CountryBoundingBox("SYR","Syria",31.308193,38.273525,36.437779,41.631191),
                "MMR" to CountryBoundingBox("MMR","Myanmar",14.4645365,28.6587435,87.179131,105.911385),
                "TGO" to CountryBoundingBox("TGO","Togo",7.1541245,9.3033035,-1.878343,3.632121),
                "LAO" to CountryBoundingBox("LAO","Laos",16.7925775,22.9888665,100.367486,106.219428),
                "GAB" to CountryBoundingBox("GAB","Gabon",-4.262596,1.757912,8.284298,15.094608),
                "BEN" to CountryBoundingBox("BEN","Benin",6.9962085,10.6436695,-0.8243615,5.6144015),
                "NAM" to CountryBoundingBox("NAM","Namibia",-29.84894,-16.094068,12.441051,24.648793),
                "COG" to CountryBoundingBox("COG","Congo",-5.1697825,2.6605085,10.402811,19.457555),
                "COD" to CountryBoundingBox("COD","Democratic Republic of the Congo",-14.425912,4.13742,11.716582,31.493504),
                "SWZ" to CountryBoundingBox("SWZ","Swaziland",-27.330944,-25.924694,30.64241,32.298264),
                "LSO" to CountryBoundingBox("LSO","Lesotho",-31.9746095,-29.0742185,27.196828,29.404734),
                "AND" to CountryBoundingBox("AND","Andorra",42.322945,42.718453,1.4760805,1.7127015),
                "BTN" to CountryBoundingBox("BTN","Bhutan",25.237799,28.841315,89.4096165,91.5132355),
                "BIH" to CountryBoundingBox("BIH","Bosnia and Herzegovina",41.378124,45.878124,16.008967,19.235173),
                "MNE" to CountryBoundingBox("MNE","Montenegro",41.71101,43.694042,18.5307095,20.2784785),
                "GEO" to CountryBoundingBox("GEO","Georgia",39.340797,43.840797,41.7284075,45.0635845),
                "FRO" to CountryBoundingBox("FRO","Faroe Islands",61.0856375,62.7072285,-7.4263355,-6.3991165),
                "BLM" to CountryBoundingBox("BLM","Saint Barthélemy",17.8855225,17.9105855,-62.8449225,-62.8125795),
                "MAF" to CountryBoundingBox("MAF","Saint Martin",17.962254,18.128422,-63.1774535,-62.9620725),
                "BMU" to CountryBoundingBox("BMU","Bermuda",32.27431,32.344648,-64.8004105,-64.7198075),
                "ALB" to CountryBoundingBox("ALB","Albania",40.603775,41.405777,19.673888,20.492128),
                "CYP" to CountryBoundingBox("CYP","Cyprus",34.367691,35.169693,32.83207,33.723106),
                "ASM" to CountryBoundingBox("ASM","American Samoa",-15.1335555,-13.5020385,-170.397804,-169.845208),
                "ATG" to CountryBoundingBox("ATG","Antigua and Barbuda",17.193602,17.482404,-62.179572,-61.402314),
                "AIA" to CountryBoundingBox("AIA","Anguilla",17.9862505,18.4350515,-63.152449,-62.962641),
                "ATA" to CountryBoundingBox("ATA","Antarctica",-90.0,-60.0,-180.0,180.0),
                "ABW" to CountryBoundingBox("ABW","Aruba",12.384109,12.614089,-70.0980655,-69.8364905),
                "ALA" to CountryBoundingBox("ALA","Åland Islands",58.9347705,61.4558235,19.5302515,20.3311565),
                "BDI" to CountryBoundingBox("BDI","Burundi",-4.8846925,-2.2275135,28.582285,31.262839),
                "BRN" to CountryBoundingBox("BRN","Brunei",3.6558015,5.2071385,114.070942,115.377406),
                "BES" to CountryBoundingBox("BES","Bonaire",11.966335,12.306625,-68.4722425,-68.1221635),
                "BHS" to CountryBoundingBox("BHS","Bahamas",19.6906765,27.8336355,-79.665793,-72.901055),
                "CCK" to CountryBoundingBox("CCK","Cocos (Keeling) Islands",-12.2220735,-12.0599985,96.7754,96.971456),
                "COK" to CountryBoundingBox("COK","Cook Islands",-21.310579,-21.166301,-159.826876,-159.718718),
                "CPV" to CountryBoundingBox("CPV","Cape Verde",14.103842,17.451668,-25.4476335,-22.5697845),
                "CUW" to CountryBoundingBox("CUW","Curacao",11.857737,12.445579,-69.2165695,-68.7015985),
                "CXR" to CountryBoundingBox("CXR","Christmas Island",-10.6272675,-10.3879025,105.5211575,105.7321985),
                "DMA" to CountryBoundingBox("DMA","Dominica",15.178066,15.578636,-61.6292505,-61.0867995),
                "ESH" to CountryBoundingBox("ESH","Western Sahara",18.848038,25.643238,-17.0906675,-12.4936225),
                "FLK" to CountryBoundingBox("FLK","Falkland Islands",-54.0036525,-49.8430655,-60.3162715,-58.4047665),
                "FSM" to CountryBoundingBox("FSM","Micronesia",-10.171453,25.293993,142.4853165,157.7375235),
                "GRD" to CountryBoundingBox("GRD","Grenada",11.946332,12.440952,-61.948924,-61.279942),
                "GGY" to CountryBoundingBox("GGY","Guernsey",49.212012,49.88205,-2.62075,-2.215036),
                "GIB" to CountryBoundingBox("GIB","Gibraltar",36.1066265,36.1493695,-5.3773245,-5.3228335),
                "GMB" to CountryBoundingBox("GMB","Gambia",12.0364105,14.6489835,-16.162774,-15.16715),
                "IMN" to CountryBoundingBox("IMN","Isle of Man",53.888099,54.516961,-4.8043315,-4.3300905),
                "IOT" to CountryBoundingBox("IOT","British Indian Ocean Territory",-7.3474325,-5.4363475,70.7009625,73.2315015),
                "JEY" to CountryBoundingBox("JEY","Bailiwick of Jersey",49.050555,49.359075,-2.198884,-2.07002),
                "KIR" to CountryBoundingBox("KIR","Kiribati",-18.2951765,15.8944065,-178.8046445,-159.4452335),
                "COM" to CountryBoundingBox("COM","Comoros",-12.8066125,-11.1940235,43.1790965,44.5781595),
                "KNA" to CountryBoundingBox("KNA","Saint Kitts and Nevis",17.0324025,17.4354555,-62.9052715,-62.5061205),
                "CYM" to CountryBoundingBox("CYM","Cayman Islands",18.4412915,20.4517825,-80.867196,-80.214134),
                "LCA" to CountryBoundingBox("LCA","Saint Lucia",13.719227,14.046945,-61.227787,-60.712849),
                "MCO" to CountryBoundingBox("MCO","Monaco",43.7134815,43.7582125,7.408657,7.443857),
                "MHL" to CountryBoundingBox("MHL","Marshall Islands",-0.105883,12.707593,159.8639895,173.6116885),
                "MNP" to CountryBoundingBox("MNP","Northern Mariana Islands",15.4689405,18.0203295,142.17819,148.658602),
                "MSR" to CountryBoundingBox("MSR","Montserrat",16.670054,16.806734,-62.282559,-62.097293),
                "MWI" to CountryBoundingBox("MWI","Malawi",-15.685271,-11.369659,29.979193,38.604243),
                "NFK" to CountryBoundingBox("NFK","Norfolk Island",-29.132374,-29.010394,167.869255,168.030129),
                "NIU" to CountryBoundingBox("NIU","Niue",-19.1775665,-18.9573215,-169.992421,-169.724895),
                "PNG" to CountryBoundingBox("PNG","Papua New Guinea",-16.2616165,2.6777485,142.5350845,155.2762255),
                "SPM" to CountryBoundingBox("SPM","Saint Pierre and Miquelon",46.7436825,47.1074075,-56.5295755,-56.0474045),
                "PCN" to CountryBoundingBox("PCN","Pitcairn Islands",-24.434361,-24.324725,-128.3971745,-128.2416195),
                "PSE" to CountryBoundingBox("PSE","Palestinian Territories",30.9984035,32.6780185,34.131134,35.614312),
                "PLW" to CountryBoundingBox("PLW","Palau",7.0485365,7.8235215,133.801775,135.100539),
                "RWA" to CountryBoundingBox("RWA","Rwanda",-3.401249,-0.955227,28.7793115,31.0020405),
                "SLB" to CountryBoundingBox("SLB","Solomon Islands",-16.528842,-2.832578,158.024196,164.741674),
                "SHN" to CountryBoundingBox("SHN","Saint Helena, Ascension and Tristan da Cunha",-40.616169,-17.692509,-25.679778,14.320222),
                "SSD" to CountryBoundingBox("SSD","South Sudan",3.650274,12.189978,23.8440865,32.0128775),
                "STP" to CountryBoundingBox("STP","São Tomé and Príncipe",0.01297,1.353294,5.875913,8.057559),
                "SXM" to CountryBoundingBox("SXM","Sint Maarten",17.9687545,18.1781615,-63.120671,-63.005489),
                "TCA" to CountryBoundingBox("TCA","Turks and Caicos Islands",20.6654305,22.2619035,-72.3848015,-71.2636045),
                "ATF" to CountryBoundingBox("ATF","French Southern & Antarctic Lands",-50.712123,-48.132291,68.870792,70.41235),
                "TKL" to CountryBoundingBox("TKL","Tokelau",-9.835602,-8.239878,-172.3960105,-171.2893535),
                "TLS" to CountryBoundingBox("TLS","East Timor",-11.2723515,-7.1986365,124.3622405,126.7698095),
                "VCT" to CountryBoundingBox("VCT","Saint Vincent and the Grenadines",12.591845,13.162417,-61.7780925,-60.7362735),
                "VGB" to CountryBoundingBox("VGB","British Virgin Islands",18.133093,18.886953,-64.8218815,-64.3119845),
                "VUT" to CountryBoundingBox("VUT","Vanuatu",-19.092971,-14.957151,164.2382255,172.1417485),
                "WLF" to CountryBoundingBox("WLF","Wallis and Futuna",-15.071186,-12.680586,-177.9102395,-176.3909685),
                "MYT" to CountryBoundingBox("MYT","Mayotte",-13.0116415,-12.6783505,44.939629,45.369949)
        )

        /**
         * Calls Locale.getDefault() on every call and caches nothing. If the JVM default locale
         * changes later, the next call follows the change. With an en_US default, the chain gives
         * "USA" and returns the U.S.A. entry. A default without a country part ends in null, and
         * exceptions from the locale conversion pass straight through to the caller.
         */
        fun boundingBoxForCurrentLocale(): CountryBoundingBox? = boundingBoxForLocale(Locale.getDefault())

        /**
         * isO3Country is Kotlin's property form of Locale.getISO3Country, and only the country
         * part of the locale matters. Locale.GERMANY gives "DEU", and Locale("fr", "CA") gives
         * "CAN". Locale("de", "CH") and Locale("fr", "CH") both lead to the CHE box. A locale with
         * no country gives a code that matches no key, so the result is null. If the country has
         * no three-letter equivalent, getISO3Country throws MissingResourceException, which is not
         * caught here.
         */
        fun boundingBoxForLocale(locale: Locale): CountryBoundingBox? = boundingBoxForIso3Code(locale.isO3Country)

        /**
         * A direct HashMap get with no trimming or case folding. The code must match a key
         * exactly, so "DEU" finds Germany while "deu" or " DEU" return null. Any code not in the
         * table also returns null. The lookup never throws for a missing key and never falls back
         * to another entry. It returns the same instance held in the map on each call, so repeated
         * lookups of one code are identical by reference.
         */
        fun boundingBoxForIso3Code(code: String): CountryBoundingBox? = boundingBoxes.get(code)
    }

}
