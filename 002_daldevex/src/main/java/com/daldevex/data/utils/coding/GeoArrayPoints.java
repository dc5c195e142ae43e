/*
 * Looks up coordinate strings for state and local-area labels in a flat in-memory table and wraps
 * each match in a GeoTag. The table GEO_LGA alternates entries: a "State, LGA" label at each even
 * index and its "lat, long" string at the next odd index. Both finders walk the array pair by pair
 * and test the label case-insensitively. For each match they build a GeoTag with the coordinate
 * string as gps and the label as name, print it, and collect it in table order. Neither finder
 * keeps state; each reads whatever the public, non-final static array holds at call time.
 */
package com.daldevex.data.utils.coding;

import java.util.ArrayList;
import java.util.List;

public class GeoArrayPoints 
{
	
	/**
	 * Runs one state lookup and discards the returned list, so the only visible result is the
	 * printed lines, one per match; when nothing matches, nothing is printed.
	 */
	public static void main(String[] args) 
	{
		String state = "AkwaIbom";
		findLGAGPSForState(state);
		
		
	}

    /**
     * Returns every entry whose label begins with pName, ignoring case, in array order. Because
     * the test is a prefix match on the whole label, "Lagos" returns five rows (AJEROMIIFELODUN,
     * ALIMOSHO, EPE, IBEJULEKKI, IKORODU), while "K" returns every row for Kano, Kebbi, Kaduna,
     * Katsina, Kogi and Kwara. An empty string matches all entries, and a null pName throws
     * NullPointerException at toUpperCase. Duplicate labels, such as the two "Taraba, DONGA" rows,
     * each give their own GeoTag. When nothing matches, the result is an empty list, not null.
     */
    public static List<GeoTag> findLGAGPSForState(String pName)
    {
        // Local alias of the shared table, not a copy, so any change made to GEO_LGA elsewhere is
        // seen here.
        String[] GPS = GEO_LGA;
        List<GeoTag> gpsArr = new ArrayList<GeoTag>();
        // i counts label/coordinate pairs, not array slots. Integer division means an odd-length
        // array would have its trailing unpaired element skipped instead of overrunning at 2*i+1.
        // For example, length 6 gives i = 0..2, which reads indices 0/1, 2/3 and 4/5.
        for(int i=0;i<GPS.length/2;i++){
	        // The even index holds the "State, LGA" label.
	        String string = GPS[2*i];
	        // The odd index right after it holds the matching "lat, long" text, which is passed on
	        // as is and never parsed into numbers.
	        String geo = GPS[(2*i)+1];	        
	        // Both sides are upper-cased, so "lagos" becomes "LAGOS" and prefixes "LAGOS, EPE".
	        // Spaces and punctuation are not normalised, so the state must match the label's
	        // leading characters exactly; "Akwa Ibom" and "Akwa-Ibom" are different prefixes in
	        // this table.
	        if (string.toUpperCase().startsWith(pName.toUpperCase())) {
	        	// The constructor's first parameter becomes gps, so the coordinate string must
	        	// come first and the label second.
	        	GeoTag g = new GeoTag(geo, string);
	        	gpsArr.add(g);
	            // Each match is also written to standard output as label=coordinates.
	            System.out.println(string +"="+geo);
	        }
        }
        // A fresh list is built on every call, so callers can modify it without affecting the
        // table.
        return gpsArr;
    }
    
    /**
     * Narrows the state search: the label must also contain lga anywhere, ignoring case. The check
     * runs over the whole label, so it is a substring test rather than an exact area match. With
     * "Kwara" and "ILORIN", both ILORIN SOUTH and ILORIN WEST are returned; "Lagos" and "EPE"
     * gives only the EPE row. An empty lga gives the same result as findLGAGPSForState, and a null
     * in either argument throws NullPointerException.
     */
    public static List<GeoTag> findLGAGPSForStateAndLGA(String pName, String lga)
    {
        String[] GPS = GEO_LGA;
        List<GeoTag> gpsArr = new ArrayList<GeoTag>();
        // Same pairwise walk as in findLGAGPSForState, with the same handling of an odd trailing
        // element.
        for(int i=0;i<GPS.length/2;i++){
	        String string = GPS[2*i];
	        String geo = GPS[(2*i)+1];	        
	        // && short-circuits, so the substring test only runs on labels that already pass the
	        // state prefix check.
	        if (string.toUpperCase().startsWith(pName.toUpperCase())  && string.toUpperCase().contains(lga.toUpperCase())) {
	        	GeoTag g = new GeoTag(geo, string);
	        	gpsArr.add(g);
	            System.out.println(string +"="+geo);
	        }
        }
        return gpsArr;
    }

    /**
     * Pairing is purely positional, so adding or removing a single element shifts every later
     * label onto a coordinate slot and the reverse. Entries must be added or removed two at a
     * time, label first. Labels put the state first, followed by a comma and a space, because both
     * finders rely on the state being the leading text. Because the field is public and not final,
     * any code can reassign it or edit its elements, and that changes what both finders return.
     */
    public static String[] GEO_LGA = new String[]{
                 // [FIELD1] STATE, LGA, [FIELD2] lat,long                                                         
	"FCT, ABAJI"	,"8.4746755, 6.9450687999999445"	,
	"Akwa-Ibom, ABAK"	,"4.985909899999999, 7.780433000000016"	,
	"Rivers, ABUAODUAL"	,"9.0703,7.4844"	,
	"Ebonyi, AFIKPO NORTH"	,"5.883333299999999, 7.933333299999958"	,
	"Anambra, AGUATA"	,"6.0085842, 7.100948799999969"	,
	"Lagos, AJEROMIIFELODUN"	,"6.4448379, 3.3338546999999608"	,
	"Oyo, AKINYELE"	,"7.417099699999999, 3.906816400000025"	,
	"Gombe, AKKO"	,"10.2903337, 10.967984000000001"	,
	"Ondo, AKOKO SOUTHEAST"	,"7.524806300000001, 5.76685150000003"	,
	"Edo, AKOKOEDO"	,"7.449999999999999, 5.866667000000007"	,
	"Cross River, AKPABUYO"	,"4.9329356, 8.413467399999945"	,
	"Nasarawa, AKWANGA"	,"8.906291999999999, 8.408493000000021"	,
	"Lagos, ALIMOSHO"	,"6.6105556, 3.2958333000000266"	,
	"Bauchi, ALKALERI"	,"10.30982, 9.845172000000048"	,
	"Rivers, ANDONI"	,"4.5494444, 7.446388899999988"	,
	"Zamfara, ANKA"	,"12.11113, 5.928489000000013"	,
	"Kogi, ANKPA"	,"7.377822, 7.622200000000021"	,
	"Taraba, ARDO KOLA"	,"9.0703,7.4844"	,
	"Kebbi, AREWA DANDI"	,"12.6857157, 4.0815242999999555"	,
	"Abia, AROCHUKWU"	,"5.383333299999999, 7.916666699999951"	,
	"Rivers, ASARITORU"	,"4.7336323, 6.858443800000032"	,
	"Oyo, ATISBO"	,"7.837154, 3.9346520000000282"	,
	"Enugu, AWGU"	,"6.066667, 7.483333000000016"	,
	"Yobe, BADE"	,"9.0703,7.4844"	,
	"Kebbi, BAGUDO"	,"11.4, 4.233333000000016"	,
	"Zamfara, BAKURA"	,"12.604554, 5.876276800000028"	,
	"Gombe, BALANGA"	,"9.9457386, 11.598536200000012"	,
	"Taraba, BALI"	,"7.860279999999999, 10.96995000000004"	,
	"Kwara, BARUTEN"	,"8.4764333, 4.500456299999996"	,
	"Plateau, BASSA"	,"10.0544706, 8.799071300000037"	,
	"Kano, BEBEJI"	,"11.6666667, 8.266666699999973"	,
	"Kano, BICHI"	,"12.2341667, 8.241111100000012"	,
	"Gombe, BILLIRI"	,"10.2824, 11.17479000000003"	,
	"Jigawa, BIRINIWA"	,"12.78679, 10.237709999999993"	,
	"Kaduna, BIRNIN GWARI"	,"10.666667, 6.5333329999999705"	,
	"Kebbi, BIRNIN KEBBI"	,"12.45519, 4.1968389999999545"	,
	"Jigawa, BIRNIN KUDU"	,"11.45, 9.475000000000023"	,
	"Borno, BIU"	,"10.6111, 12.194999999999936"	,
	"Sokoto, BODINGA"	,"13.0421032, 5.22580830000004"	,
	"Plateau, BOKKOS"	,"9.2993816, 8.994936800000005"	,
	"Delta, BOMADI"	,"5.1625611, 5.925121100000069"	,
	"Niger, BORGU"	,"9.9655373, 4.151376400000004"	,
	"Osun, BORIPE"	,"9.0703,7.4844"	,
	"Bayelsa, BRASS"	,"4.315, 6.241666699999996"	,
	"Zamfara, BUNGUDU"	,"12.26515, 6.55361199999993"	,
	"FCT, BWARI"	,"9.276266999999999, 7.385721999999987"	,
	"Zamfara, CHAFE"	,"11.95, 6.916666999999961"	,
	"Kaduna, CHIKUN"	,"10.26622, 7.113043999999945"	,
	"Yobe, DAMATURU"	,"11.74886, 11.966030000000046"	,
	"Bauchi, DAMBAN"	,"10.30982, 9.845172000000048"	,
	"Kano, DAMBATTA"	,"12.0059276, 8.578999100000033"	,
	"Kebbi, DANDI"	,"12.6857157, 4.0815242999999555"	,
	"Katsina, DAURA"	,"13.0363889, 8.31777779999993"	,
	"Kano, DAWAKIN TOFA"	,"12.1304024, 8.365667700000017"	,
	"Kogi, DEKINA"	,"7.691976500000001, 7.047155599999996"	,
	"Borno, DIKWA"	,"12.0419812, 13.917299200000002"	,
	"Taraba, DONGA"	,"8.400857, 8.35813440000004"	,
	"Taraba, DONGA"	,"7.729011, 10.043159999999943"	,
	"Gombe, DUKKU"	,"10.2990208, 11.16261959999997"	,
	"Jigawa, DUTSE"	,"11.7011111, 9.341944399999988"	,
	"Katsina, DUTSIN MA"	,"12.455, 7.491388899999947"	,
	"Kwara, EDU"	,"8.9847995, 4.56244259999994"	,
	"Osun, EJIGBO"	,"7.898892999999999, 4.320968999999991"	,
	"Akwa Ibom, EKET"	,"4.649999999999999, 7.933333299999958"	,
	"Ekiti, EKITI WEST"	,"7.665581299999999, 5.310250499999938"	,
	"Lagos, EPE"	,"6.5833333, 3.9833333000000266"	,
	"Edo, ESAN SOUTHEAST"	,"6.7463978, 6.140479400000004"	,
	"Akwa Ibom, ESSIEN UDIM"	,"4.929986899999999, 7.872160000000008"	,
	"Edo, ETSAKO CENTRAL"	,"9.0703,7.4844"	,
	"Ogun, EWEKORO"	,"6.935564599999999, 3.2227920999999924"	,
	"Gombe, FUNAKAYE"	,"10.2824, 11.17479000000003"	,
	"Katsina, FUNTUA"	,"11.5333333, 7.316666700000042"	,
	"Sokoto, GADA"	,"13.75168, 5.663417999999979"	,
	"Bauchi, GAMAWA"	,"12.1333333, 10.533333299999981"	,
	"Adamawa, GANYE"	,"8.4333333, 12.066666700000042"	,
	"Adamawa, GAYUK"	,"9.0703,7.4844"	,
	"Benue, GBOKO"	,"7.324999999999999, 9.004999999999995"	,
	"Ekiti, GBONYIN"	,"7.665581299999999, 5.310250499999938"	,
	"Yobe, GEIDAM"	,"12.88585, 11.930079999999975"	,
	"Kano, GEZAWA"	,"12.09927, 8.751431000000025"	,
	"Gombe, GOMBE"	,"10.2824, 11.17479000000003"	,
	"Sokoto, GUDU"	,"9.0327073, 7.46996630000001"	,
	"Yobe, GUJBA"	,"11.5010583, 11.933380499999998"	,
	"Benue, GUMA"	,"9.0703,7.4844"	,
	"Jigawa, GUMEL"	,"12.6283333, 9.389722200000051"	,
	"Zamfara, GUMMI"	,"12.13828, 5.115601999999967"	,
	"Sokoto, GWADABAWA"	,"13.366667, 5.233333000000016"	,
	"FCT, GWAGWALADA"	,"8.936696, 7.0924870000000055"	,
	"Kebbi, GWANDU"	,"12.4985661, 4.642452100000014"	,
	"Kano, GWARZO"	,"11.91438, 7.935001000000057"	,
	"Jigawa, HADEJIA"	,"12.45, 10.039999999999964"	,
	"Oyo, IBARAPA EAST"	,"7.837154, 3.9346520000000282"	,
	"Lagos, IBEJULEKKI"	,"6.4962668, 3.5964569999999867"	,
	"Taraba, IBI"	,"8.184080999999999, 9.747197000000028"	,
	"Kogi, IDAH"	,"7.117043, 6.731641999999965"	,
	"Imo, IDEATO NORTH"	,"5.8617671, 7.101159000000052"	,
	"Osun, IFE EAST"	,"7.470706000000001, 4.556648999999993"	,
	"Kwara, IFELODUN"	,"8.4747761, 4.4987266000000545"	,
	"Kaduna, IGABI"	,"10.8059521, 7.715193900000031"	,
	"Enugu, IGBO EZE NORTH"	,"6.4526667, 7.510333299999957"	,
	"Edo, IGUEBEN"	,"6.5187665, 6.216359699999998"	,
	"Anambra, IHIALA"	,"5.853888899999999, 6.860000000000014"	,
	"Imo, IHITTEUBOMA"	,"5.6153965, 7.346254499999986"	,
	"Ogun, IJEBU EAST"	,"6.820833299999999, 3.9208333000000266"	,
	"Delta, IKA SOUTH"	,"7.811959300000001, 5.067676600000027"	,
	"Delta, IKA SOUTH"	,"6.1378875, 6.216359699999998"	,
	"Kaduna, IKARA"	,"11.1782299, 8.227612000000022"	,
	"Ekiti, IKERE"	,"7.499999999999999, 5.233333000000016"	,
	"Ekiti, IKOLE"	,"7.798266099999998, 5.514493000000016"	,
	"Cross River, IKOM"	,"5.965136999999999, 8.706287999999972"	,
	"Lagos, IKORODU"	,"6.6, 3.5"	,
	"Akwa Ibom, IKOT ABASI"	,"4.583333, 7.816667000000052"	,
	"Rivers, IKWERRE"	,"4.8263079, 6.981176699999992"	,
	"Ebonyi, IKWO"	,"6.177973, 7.959286300000031"	,
	"Osun, ILA"	,"8.0166667, 4.899999999999977"	,
	"Kwara, ILORIN SOUTH"	,"8.491655999999999, 4.544641899999988"	,
	"Kwara, ILORIN WEST"	,"8.491655999999999, 4.544641899999988"	,
	"Ogun, IPOKIA"	,"6.5250214, 2.8402582999999595"	,
	"Ondo, IRELE"	,"6.4833333, 4.866666699999996"	,
	"Abia, ISIALA NGWA NORTH"	,"5.3499322, 7.375087699999995"	,
	"Kwara, ISIN"	,"8.2501039, 5.023447199999964"	,
	"Abia, ISUIKWUATO"	,"5.7637937, 7.460454900000059"	,
	"Oyo, IWAJOWA"	,"7.837154, 3.9346520000000282"	,
	"Ebonyi, IZZI"	,"6.177973, 7.959286300000031"	,
	"Kaduna, JABA"	,"10.5636597, 7.44321709999997"	,
	"Jigawa, JAHUN"	,"12.0788907, 9.625783700000056"	,
	"Borno, JERE"	,"9.0703,7.4844"	,
	"Kogi, KABBABUNU"	,"9.0703,7.4844"	,
	"Jigawa, KAFIN HAUSA"	,"11.9291186, 9.623097400000006"	,
	"Borno, KAGA"	,"11.8066532, 12.489476200000013"	,
	"Kaduna, KAGARKO"	,"9.491027599999999, 7.69551290000004"	,
	"Kebbi, KALGO"	,"12.3342413, 4.20002420000003"	,
	"Gombe, KALTUNGO"	,"9.816666999999999, 11.316667000000052"	,
	"Plateau, KANAM"	,"9.478204, 9.991139999999973"	,
	"Katsina, KANKIA"	,"12.9828707, 7.617033699999979"	,
	"Taraba, KARIM LAMIDO"	,"9.3203791, 11.192884999999933"	,
	"Katsina, KATSINA"	,"12.99302, 7.606163000000038"	,
	"Kaduna, KAURA"	,"9.6321773, 8.503456099999994"	,
	"Zamfara, KAURA NAMODA"	,"12.6, 6.589722199999983"	,
	"Jigawa, KAZAURE"	,"12.6506, 8.409676999999988"	,
	"Nasarawa, KEFFI"	,"8.839701999999999, 7.876322999999957"	,
	"Rivers, KHANA"	,"4.8112388, 7.004480899999976"	,
	"Bayelsa, KOLOKUMAOPOKUMA"	,"4.867776699999999, 5.8987138999999615"	,
	"Kaduna, KUDAN"	,"11.30773, 7.731576000000018"	,
	"FCT, KUJE"	,"8.9240537, 7.221468200000004"	,
	"Taraba, KUMI"	,"9.0703,7.4844"	,
	"Kano, KURA"	,"11.7713889, 8.430277799999999"	,
	"FCT, KWALI"	,"8.8469761, 7.060599799999977"	,
	"Oyo, LAGELU"	,"7.377581299999999, 3.927566699999943"	,
	"Niger, LAPAI"	,"9.045312899999999, 6.570331399999986"	,
	"Kaduna, LERE"	,"10.3853189, 8.573475199999962"	,
	"Benue, LOGO"	,"7.7119166, 8.546338699999978"	,
	"Kebbi, MAIYAMA"	,"12.094604, 4.224467699999991"	,
	"Katsina, MALUMFASHI"	,"11.783482, 7.622177999999963"	,
	"Katsina, MANI"	,"12.8561111, 7.874444400000016"	,
	"Niger, MARIGA"	,"10.1348575, 6.022928200000024"	,
	"Adamawa, MAYO BELWA"	,"9.0528821, 12.057546900000034"	,
	"Adamawa, MICHIKA"	,"10.6161912, 13.42227969999999"	,
	"Bauchi, MISAU"	,"11.31509, 10.473699899999929"	,
	"Niger, MOKWA"	,"9.2928248, 5.054664300000013"	,
	"Borno, MONGUNO"	,"12.67706, 13.60839999999996"	,
	"Adamawa, MUBI SOUTH"	,"10.2666667, 13.266666699999973"	,
	"FCT, MUNICIPAL AREA COUNCIL"	,"9.0402544, 7.484681899999941"	,
	"Gombe, NAFADA"	,"11.0968118, 11.33459670000002"	,
	"Nasarawa, NASARAWA EGON"	,"8.7425085, 8.541889900000001"	,
	"Delta, NDOKWA WEST"	,"5.8206328, 6.365156999999954"	,
	"Yobe, NGURU"	,"12.87648, 10.45872989999998"	,
	"Bauchi, NINGI"	,"11.07463, 9.564689999999928"	,


	"Anambra, NJIKOKA"	,"9.0703,7.4844"	,
	"Enugu, NKANU WEST"	,"6.1799389, 7.640002099999947"	,
	"Adamawa, NUMAN"	,"9.459954, 12.033320000000003"	,
	"Ogun, OBAFEMI OWODE"	,"7.1189559, 3.319856100000038"	,
	"Cross River, OBANLIKU"	,"9.0703,7.4844"	,
	"Nasarawa, OBI"	,"8.368855, 8.766200000000026"	,
	"Ondo, ODIGBO"	,"6.829454999999999, 4.859842299999968"	,
	"Ogun, ODOGBOLU"	,"6.8365046, 3.7689060000000154"	,
	"Bayelsa, OGBIA"	,"4.7904886, 6.673254199999974"	,
	"Cross River, OGOJA"	,"6.661395, 8.797635000000014"	,
	"Ebonyi, OHAOZARA"	,"6.177973, 7.959286300000031"	,
	"Ebonyi, OHAUKWU"	,"6.177973, 7.959286300000031"	,
	"Enugu, OJI RIVER"	,"6.2536784, 7.27337829999999"	,
	"Benue, OJU"	,"6.8589358, 8.448910599999977"	,
	"Kogi, OKEHI"	,"7.578122800000001, 6.264646599999992"	,
	"Imo, OKIGWE"	,"5.816667, 7.350000000000023"	,
	"Akwa Ibom, OKOBO"	,"4.696801, 8.256452999999965"	,
	"Rivers, OKRIKA"	,"4.74, 7.08299999999997"	,
	"Ondo, ONDO EAST"	,"7.088721, 4.838762999999972"	,
	"Anambra, ONITSHA NORTH"	,"6.1666667, 6.783333299999981"	,
	"Edo, ORHIONMWON"	,"9.0703,7.4844"	,
	"Osun, ORIADE"	,"9.0703,7.4844"	,
	"Imo, ORU EAST"	,"5.545974699999999, 7.267983200000003"	,
	"Ondo, OSE"	,"7.088721, 4.838762999999972"	,
	"Benue, OTURKPO"	,"7.1982133, 8.139317900000037"	,
	"Edo, OVIA SOUTHWEST"	,"9.0703,7.4844"	,
	"Imo, OWERRI WEST"	,"5.4833333, 7.033333299999981"	,
	"Anambra, OYI"	,"6.2456613, 6.888720199999966"	,
	"Plateau, PANKSHIN"	,"9.3278585, 9.43115720000003"	,
	"Yobe, POTISKUM"	,"11.70896, 11.069970000000012"	,
	"Plateau, QUAAN PAN"	,"8.9812224, 9.281644799999981"	,
	"Sokoto, RABAH"	,"13.1225519, 5.505312900000035"	,
	"Niger, RAFI"	,"9.091327999999999, 6.557448499999964"	,
	"Kano, RANO"	,"11.5610083, 8.581717000000026"	,
	"Jigawa, RINGIM"	,"12.14726, 9.169241000000056"	,
	"Bayelsa, SAGBAMA"	,"5.164892, 6.202128000000016"	,
	"Delta, SAPELE DELTA"	,"5.893112899999999, 5.678690999999958"	,
	"Taraba, SARDAUNA"	,"9.0703,7.4844"	,
	"Kebbi, SHANGA"	,"11.2131346, 4.579208999999992"	,
	"Borno, SHANI"	,"10.2227095, 12.051834999999983"	,
	"Zamfara, SHINKAFI"	,"13.1170506, 6.447374599999989"	,
	"Bauchi, SHIRA"	,"11.45301, 10.053819999999973"	,
	"Niger, SHIRORO"	,"9.9822296, 6.809310900000014"	,
	"Sokoto, SOKOTO NORTH"	,"13.05702, 5.245744000000059"	,
	"Adamawa, SONG"	,"9.824444399999999, 12.625"	,
	"Bayelsa, SOUTHERN IJAW"	,"4.867776699999999, 5.8987138999999615"	,
	"Bauchi, TAFAWA BALEWA"	,"9.749972999999999, 9.551801000000069"	,
	"Zamfara, TALATA MAFARA"	,"12.56406, 6.069263999999976"	,
	"Sokoto, TAMBUWAL"	,"12.2616164, 4.711346800000001"	,
	"Bauchi, TORO"	,"10.0595845, 9.070931500000029"	,
	"Nasarawa, TOTO"	,"8.389202, 7.078081399999974"	,
	"Enugu, UDI"	,"6.3203695, 7.408395799999994"	,
	"Delta, UGHELLI NORTH"	,"5.5, 5.983333300000027"	,
	"Abia, UKWA WEST"	,"4.9786331, 7.222142100000042"	,
	"Abia, UMUAHIA SOUTH"	,"5.5333333, 7.483333300000027"	,
	"Akwa Ibom, UYO"	,"5.05, 7.933333299999958"	,
	"Benue, VANDEIKYA"	,"7.719487000000001, 8.532720299999937"	,
	"Sokoto, WAMAKO"	,"13.0367242, 5.0945237999999335"	,
	"Delta, WARRI SOUTH"	,"5.5166667, 5.75"	,
	"Plateau, WASE"	,"9.1, 9.966666700000019"	,
	"Kano, WUDIL"	,"11.7942415, 8.83903209999994"	,
	"Taraba, WUKARI"	,"7.879961, 9.777127999999948"	,
	"Sokoto, YABO"	,"12.7216667, 5.015555599999971"	,
	"Kogi, YAGBA EAST"	,"9.0703,7.4844"	,
	"Cross River, YAKUUR"	,"9.0703,7.4844"	,
	"Cross River, YALA"	,"9.0703,7.4844"	,
	"Adamawa, YOLA NORTH"	,"10.2824, 11.17479000000003"	,
	"Adamawa, YOLA NORTH"	,"9.2034963, 12.495389899999964"	,
	"Bauchi, ZAKI"	,"10.3029121, 9.818021499999986"	,
	"Taraba, ZING"	,"8.995199399999999, 11.746689800000013"	,
	"Zamfara, ZURMI"	,"12.784464, 6.784201499999995"	
								 
              
        };

}
