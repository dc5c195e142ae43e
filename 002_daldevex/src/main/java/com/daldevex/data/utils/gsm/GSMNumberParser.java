package com.daldevex.data.utils.gsm;

import java.util.List;

public interface GSMNumberParser {

    public List<String> parseGSMSFromDump(String dump);
    public String getCountryBinding();
}
