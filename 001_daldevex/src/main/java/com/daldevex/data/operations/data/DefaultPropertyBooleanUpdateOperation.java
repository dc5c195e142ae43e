/*
 * Updates one property of a single entity, picked by id, with a bulk JPQL UPDATE built from the
 * entity class name and the property path. The path is checked to be dot-separated Java
 * identifiers before it is put into the query text. Any failure is rethrown wrapped, and the
 * EntityManager is flushed afterwards.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

/**
 * Default Class to use in case you need an update operation without implementing the whole writing operation.<br>
 * Use this class in a complex {@link Operation} that performs more than an simple update.
 *
 * @param <T>
 */
public class DefaultPropertyBooleanUpdateOperation<T> extends AbstractWriteDataOperation{

	private final Class clazzName;
	private final Long id;
	private final String property;
	private final Object value;


	/**
	 * The entity class is the runtime class of the given instance, so the instance must not be
	 * null.
	 */
	public DefaultPropertyBooleanUpdateOperation(T cla,Long id,String property,Object value) {
		this.clazzName = cla.getClass();
		this.id = id;
		this.property = property;
		this.value = value;
	}
	public DefaultPropertyBooleanUpdateOperation(Class clazzName,Long id,String property,Object value) {
		this.clazzName = clazzName;
		this.id = id;
		this.property = property;
		this.value = value;
	}

	@Override
	public void performBusiness(EntityManager em) throws Exception {

		try {
			if(!isPropertyPath(property))
				throw new IllegalArgumentException("Invalid property name: " + property);
			// Only the property path is concatenated into the query; value and id are bound
			// parameters.
			String qry = "UPDATE "+clazzName.getName()+" c SET c."+property+"= :value WHERE c.id=:id";
			int i = getQuery(em, qry)
			.setParameter("value",value)
			.setParameter("id",id).executeUpdate();
			if(i<0)
				throw new Exception("No record matches UPDATE");
		} catch (Exception e) {
			// Every failure, including the invalid-name error, is rethrown wrapped in a plain
			// Exception.
			throw new Exception(e);
		} finally{
			// The flush runs whether the update succeeded or failed.
			em.flush();
		}
	}

	private static boolean isPropertyPath(String path) {
		if(path == null || path.length() == 0)
			return false;
		// The -1 limit keeps trailing empty parts, so "a." or "a..b" is rejected while
		// "address.city" passes.
		for(String part : path.split("\\.", -1)){
			if(part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0)))
				return false;
			for(int k = 1; k < part.length(); k++){
				char ch = part.charAt(k);
				if(!Character.isJavaIdentifierPart(ch) || Character.isIdentifierIgnorable(ch))
					return false;
			}
		}
		return true;
	}
}
