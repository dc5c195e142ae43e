/*
 * Prints two percentage calculations and a split of a sample string to standard output, as a
 * runnable sample.
 */
package com.daldevex.data.utils.auto;

import com.daldevex.data.utils.CommonMathsUtil;

import java.util.Arrays;

public class MathsSamples {

    public static void main(String[] args) {
        long amount = 200000;
        float rate = 2;
        System.out.println(CommonMathsUtil.calculateXPercentageOfY(rate, amount));
        System.out.println(MathsSamples.calculatePercentFromValue((long)rate, amount));
      
        String[] parts = "Deji oby".split("\\p{Punct}|\\p{Space}+");
        System.out.println("Search Parts: " + Arrays.asList(parts));
    }
    
    public static Long calculatePercentFromValue(Long total, Long pval){
       // Computes (total - pval) / total * 100 in float and truncates toward zero: total 200 and
       // pval 150 give 25.
       Long dif = new Float((((float)total - pval)/total)*100).longValue();
       return dif;
    }
}
