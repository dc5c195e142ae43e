/*
 * Builds a request from a fixed set of status fields plus a map of named custom parameters, and
 * posts it as one form field. Most put methods store their value already rendered as text: wrapped
 * in braces, laid out as index:{value}; entries, or passed through
 * ObjectHexUtils.convertObjectToString. The Long, Integer and Boolean puts and putMapDirect store
 * values unchanged. postRequest lays the status fields and the custom parameters into one map,
 * turns it into a madex string, then converts and hex-encodes it. It sends the result with the
 * activity id through readWebActivity and returns the response body.
 */
package com.daldevex.data.madex;

import com.daldevex.data.utils.CommonDateUtils;
import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Madex Web Request collects response values and custom parameters, encodes
 * them as a hex dump of a madex expression and posts them to a server activity.
 */
@SuppressWarnings("serial")
public class MadexWebRequest implements Serializable {

    private String responseInfo;

    private Integer statusCode;

    private Boolean operationSuccess; 

    private Date timeExecuted;

    private Long valueData;
    
    /**
     * Values are either preformatted Strings or raw Long, Integer or Boolean objects; a later put
     * with the same tag replaces the earlier value.
     */
    private Map<String, Object> customParams = new HashMap<String, Object>();
    
    public MadexWebRequest() {
        // TS defaults to the moment of construction, not of posting, unless setTimeExecuted
        // changes it.
        timeExecuted = new java.util.Date();
    }

    public void setOperationSuccess(Boolean operationSuccess) {
		this.operationSuccess = operationSuccess;
	}


	public void setResponseInfo(String responseInfo) {
		this.responseInfo = responseInfo;
	}


	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}


	public void setTimeExecuted(Date timeExecuted) {
		this.timeExecuted = timeExecuted;
	}


	public void setValueData(Long valueData) {
		this.valueData = valueData;
	}
	
    public void putObjectParam(final String tag, final Object value) {
        // Stored as converted text with no braces, unlike putParam.
        customParams.put(tag, ObjectHexUtils.convertObjectToString(value));
    }
    
    public void putObjectInMadexForm(final String tag, final Object value) {
        customParams.put(tag, '{' + MadexDataEncoder.encodeObjectToMadex(value) + '}');
    }
    
    public void putObjectInMadexForm(final Object value) {
        // The key comes from the value's class name in lower case, so a second value of the same
        // class replaces the first.
        String refKey = value.getClass().getName().replace("\\.", "_").toLowerCase();
        customParams.put(refKey, '{' + MadexDataEncoder.encodeObjectToMadex(value) + '}');
    }
    
    public void putParam(final String tag, final String value) {
        customParams.put(tag, "{" + value + "}");
    }
    
    public void putMapDirect(final Map dParams) {
    	// Entries are copied unchanged, with no braces or conversion, so the caller must supply
    	// values in their final form.
    	customParams.putAll(dParams);
    }

    public void putDateParam(final String tag, final Date value) {
        // Uses minute precision in the JVM's default time zone, while TS in postRequest uses the
        // pattern yyyy/MM/dd HH.mm.ss.
        customParams.put(tag, "{" + new SimpleDateFormat("yyyy/MM/dd HH:mm").format(value) + "}");
    }
    
    public void putLongParam(final String tag, final Long value) {
        // Stored unwrapped, without braces; putIntegerParam and putBooleanParam do the same.
        customParams.put(tag, value);
    }
    
    public void putIntegerParam(final String tag, final Integer value) {
        customParams.put(tag, value);
    }
    
    public void putBooleanParam(final String tag, final Boolean value) {
        customParams.put(tag, value);
    }
    
    public void putMadexParam(final String tag, final String madexExpr) {
        customParams.put(tag, '{' + madexExpr + '}');
    }

    public void putArrayParam(final String tag, final String[] array) {
        // Indexes start at 0: ["a", "b"] becomes {0:{a};1:{b};}, and an empty array becomes {}.
        int i = 0;
        StringBuilder arrayEntryBuilder = new StringBuilder();
        arrayEntryBuilder.append('{');
        for (String string : array) {
            String arrayKey = "" + i + ":{" + string + "};";
            i++;
            arrayEntryBuilder.append(arrayKey);
        }
        arrayEntryBuilder.append('}');
        customParams.put(tag, arrayEntryBuilder.toString()); 
    }
    
    public void putListParam(final String tag, final List array) {
        int i = 0;
        StringBuilder arrayEntryBuilder = new StringBuilder();
        arrayEntryBuilder.append('{');
        for (Object string : array) {
            // Same layout as putArrayParam, but each element first goes through
            // ObjectHexUtils.convertObjectToString.
            String arrayKey = "" + i + ":{" + ObjectHexUtils.convertObjectToString(string) + "};";
            i++;
            arrayEntryBuilder.append(arrayKey);
        }
        arrayEntryBuilder.append('}');
        customParams.put(tag, arrayEntryBuilder.toString()); 
    }

    
    public void putListParamInString(final String tag, final List array) {
        int i = 0;
        StringBuilder arrayEntryBuilder = new StringBuilder();
        arrayEntryBuilder.append('{');
        for (Object string : array) {
            // Elements become text by string concatenation, so a null element becomes the text
            // null.
            String arrayKey = "" + i + ":{" + string + "};";
            i++;
            arrayEntryBuilder.append(arrayKey);
        }
        arrayEntryBuilder.append('}');
        customParams.put(tag, arrayEntryBuilder.toString()); 
    }
    
    public void putListInMadexFormParam(final String tag, final List array) {
        int i = 0;
        StringBuilder arrayEntryBuilder = new StringBuilder();
        arrayEntryBuilder.append('{');
        for (Object object : array) {
            // Each element is encoded by MadexDataEncoder before it is wrapped.
            String objectStr = MadexDataEncoder.encodeObjectToMadex(object);
            String arrayKey = "" + i + ":{" + objectStr + "};";
            i++;
            arrayEntryBuilder.append(arrayKey);
        }
        arrayEntryBuilder.append('}');
        customParams.put(tag, arrayEntryBuilder.toString()); 
    }

    public void putMapParam(final String tag, final Map<String, ?> mapParam) {
        int i = 0;
        StringBuilder arrayEntryBuilder = new StringBuilder();
        arrayEntryBuilder.append('{');
        final Set<String> array = mapParam.keySet();
        for (String string : array) {
            // Map keys take the place of indexes: {"k": v} becomes {k:{x};}, where x is v
            // converted by ObjectHexUtils. Entry order follows the map's key iteration.
            String arrayKey = "" + string + ":{" + ObjectHexUtils.convertObjectToString(mapParam.get(string)) + "};";
            i++;
            arrayEntryBuilder.append(arrayKey);
        }
        arrayEntryBuilder.append('}');
        customParams.put(tag, arrayEntryBuilder.toString()); 
    }
    
    public void putMappedListParam(final String tag, final Map<String, List<String>> mapParam) {
        int i = 0;
        StringBuilder arrayEntryBuilder = new StringBuilder();
        arrayEntryBuilder.append('{');
        final Set<String> array = mapParam.keySet();
        for (String string : array) {
        	List<String> items = mapParam.get(string);
        	int j = 0;
            StringBuilder arrayListEntryBuilder = new StringBuilder();
            arrayListEntryBuilder.append('{');
        	for (String object : items) {
                String arrayKey = "" + j + ":{" + object + "};";
                j++;
                arrayListEntryBuilder.append(arrayKey);
        	}
            arrayListEntryBuilder.append('}');
        	
            // Each key holds its list as an inner block: {"g": ["x", "y"]} becomes
            // {g:{{0:{x};1:{y};}};}.
            String arrayKey = "" + string + ":{" + arrayListEntryBuilder + "};";
            i++;
            arrayEntryBuilder.append(arrayKey);
        }
        arrayEntryBuilder.append('}');
        customParams.put(tag, arrayEntryBuilder.toString()); 
    }

    public Boolean getOperationSuccess() {
        return operationSuccess;
    }

    public String postRequest(String url, String activityId) {
        try {
            Map respMap = new HashMap();
            // Unset fields go in as null values, which HashMap accepts.
            respMap.put("MSG", responseInfo);
            respMap.put("VALUE", valueData);
            respMap.put("CDE", statusCode);
            respMap.put("TS", CommonDateUtils.formatDateTo(timeExecuted, "yyyy/MM/dd HH.mm.ss"));
            respMap.put("STATUS", operationSuccess);
            // Added last, so a custom tag named MSG, VALUE, CDE, TS or STATUS replaces the
            // built-in entry.
            respMap.putAll(customParams);
            String mdxResp = MadexParserUtils.hashTableToString(respMap, ":", ";");
            String objhex = ObjectHexUtils.convertObjectToString(mdxResp);
            // getBytes uses the platform default charset, so non-ASCII text can encode differently
            // on different machines.
            String dumpHex = ObjectHexUtils.encodeBinToHex(objhex.getBytes());
            
            // The body has two fields, act with the activity id and mdx_str with the hex text,
            // each URL-encoded as UTF-8.
            String reqData = URLEncoder.encode("act", "UTF-8") + "=" + URLEncoder.encode(activityId, "UTF-8")+ "&" + URLEncoder.encode("mdx_str", "UTF-8") + "=" + URLEncoder.encode(dumpHex, "UTF-8");
            return readWebActivity(url, reqData);
        } catch (Exception excp) {
            // Any failure, including a network error, is printed and the method returns null.
            excp.printStackTrace();
        }
        return null;
    }

    private String readWebActivity(String appUrl, String data) throws Exception {
        URL url = new URL(appUrl);
        URLConnection conn = url.openConnection();
        // With doOutput set, an HTTP connection sends the body as a POST.
        conn.setDoOutput(true);
        conn.setDoInput(true);
        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
        wr.write(data);
        // The flush pushes the writer's buffered text into the connection before getInputStream
        // sends the request and waits for the reply.
        wr.flush();
        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String response = "";
        final StringBuilder buf = new StringBuilder();
        // Lines are rejoined with \n, and the last one is then dropped. A reply that is one empty
        // line stays as a single \n, since only lengths above 1 are trimmed.
        while ((response = rd.readLine()) != null) {
            buf.append(response).append("\n");
        }
        if (buf.length() > 1) {
            buf.deleteCharAt(buf.length() - 1);
        }
        rd.close();
        wr.close();
        return buf.toString();
    }
}
