/*
 * Formats long amounts with the English-Nigeria currency format, parses decimal text back into a
 * long, and splits amounts into whole units and a two-digit remainder.
 */
package com.daldevex.data.operations.data.display;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Converts money amounts held in minor units (hundredths) to and from
 * their displayed form.
 */
public class MoneyBeanTypeConverter implements BeanTypeConverter {


	@Override
	public Object convertForDisplay(DisplayName  displaConifg, Object obj){
		
		if(obj == null)
			return "0.00";
			
		// The value must print as a plain integer; text such as 12.5 throws NumberFormatException
		// to the caller.
		Long value = Long.parseLong(obj.toString());
		return formatToOrdinaryViewable(value);
		
	}
	
	public String formatToOrdinaryViewable(Long total){
		NumberFormat ff = NumberFormat.getCurrencyInstance(new Locale("en","NG"));
		if(total == null)
			return "0.00";
		
		// Rebuilds the amount as a two-place decimal before formatting, so 123456 becomes 1234.56.
		// The cents are zero-padded, so 5 reads ".05". Any "NGN" code is stripped.
		return ff.format(BigDecimal.valueOf(total, 2)).replaceAll("NGN", "");
		
	}
	
	
	public String formatToViewable(Long total){
		NumberFormat ff = NumberFormat.getCurrencyInstance(new Locale("en","NG"));
		if(total == null)
			return "NGN 0.00";
		
		// Unlike formatToOrdinaryViewable, keeps whatever currency code or symbol the locale's
		// format adds.
		return ff.format(BigDecimal.valueOf(total, 2));
		
	}
	
	public Long getCoinValue(Long total){
		
		Long m = new Long(total.longValue()%100);
		// Java's remainder keeps the dividend's sign, so a negative total such as -150 gives -50,
		// which is replaced by 0.
		if(m < 0){
			return new Long(0);
		}
		
		return m;
		
	} 
	public String getCoinValueAsStr(Long total){
		
		Long m = new Long(total.longValue()%100);
		if(m < 0){
			return "00";
		}
		
		return String.format("%02d", m);
		
	} 
	
	
	public  Long getBlockValue(Long total){
		// Subtracting the remainder first makes the division exact, so 123456 gives 1234.
		return  new Long((total - getCoinValue(total))/100);
	}
	
	public String getBlockValueAsStr(Long total){
		return  new Long((total - getCoinValue(total))/100).toString();
	}
	
	
	@Override
	public Object convertForStorage(DisplayName displaConifg, Object obj){
		if(obj == null)
			return new Long(0);
		try {
			// Commas are dropped and the value is scaled by 100; longValue discards any further
			// fraction, so 1,234.567 becomes 123456. Text that cannot be parsed falls through to
			// the null return.
			BigDecimal value = new BigDecimal(obj.toString().replaceAll(",", ""));
			return  value.multiply(new BigDecimal("100")).longValue();
		} catch (Exception e) {
			
		}
		return null;
	}

	@Override
	public Object tipsForInput(DisplayName  displaConifg, Class<?> type) {
		return "0.00";
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class getDisplayClass() {
		return String.class;
		
	}

}
