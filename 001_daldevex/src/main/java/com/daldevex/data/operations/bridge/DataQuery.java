/*
 * Runs JPA queries: each method builds a Query from query text with getQuery or getNativeQuery,
 * binds every map entry as a named parameter, and executes it inside an AbstractReadDataOperation
 * or CountingDataOperation. Instance methods run the operation with the BridgeSettings held in
 * bsetiings. Static methods instead call operate() with no argument, with a given BridgeSettings,
 * or with a pUnitVal string. Varargs overloads first turn params into a map with MapsUtil.map.
 * queryListPageOps and the count methods return the operation without running it, so the caller
 * must call operate on it.
 */
package com.daldevex.data.operations.bridge;

import com.daldevex.data.operations.data.AbstractReadDataOperation;
import com.daldevex.data.operations.data.AbstractWriteDataOperation;
import com.daldevex.data.operations.data.CountingDataOperation;
import com.daldevex.data.utils.MapsUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class DataQuery {

	/**
	 * Settings passed to operate by every instance method that runs its operation at once, write
	 * included.
	 */
	public final BridgeSettings bsetiings;
	public final AbstractBridgeOperation dataOps;

	public DataQuery(BridgeSettings bsetiings, AbstractBridgeOperation dataOps) {
		this.bsetiings = bsetiings;
		this.dataOps = dataOps;
	}

	/**
	 * The new AbstractBridgeOperation is built from the same settings, so both fields share one
	 * configuration.
	 */
	public static DataQuery get(BridgeSettings bset) {
		return new DataQuery(bset, new AbstractBridgeOperation<>(bset));
	}

	/**
	 * Settings come from the operation itself, so bsetiings and dataOps cannot disagree.
	 */
	public static DataQuery get(AbstractBridgeOperation ops) {
		return new DataQuery(ops.getbSettings(), ops);
	}

	/**
	 * Runs the caller's write operation with this object's settings and returns operate's Boolean
	 * result.
	 */
	public Boolean write(AbstractWriteDataOperation ops) {
		return ops.operate(bsetiings);
	}

	public <T> T queryOne(final String query, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<T>() {
			@Override
			public T performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);
				// A null parameters map fails here with a NullPointerException. Under JPA,
				// setParameter throws IllegalArgumentException for a name the query does not
				// declare.
				Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				// getSingleResult throws NoResultException on zero rows and
				// NonUniqueResultException on more than one. The cast to T is unchecked, so a
				// wrong T only fails where the caller assigns the result.
				return (T) q.getSingleResult();

			}
		}.operate(bsetiings);

	}

	public <T> T queryOne(final String query, final Object... params) {
		Map<String, Object> parameters = MapsUtil.map(params);
		return queryOne(query, parameters);
	}

	/**
	 * Unlike queryOne, this tolerates zero or many rows. With 3 rows it returns the first; with 0
	 * rows it returns null. Every matching row is still loaded before the first is taken.
	 */
	public <T> T queryTopOne(final String query, final Object... params) {
		Map<String, Object> parameters = MapsUtil.map(params);

		List<T> tt = queryListFull(query, parameters);

		if (!tt.isEmpty()) {
			return tt.get(0);
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> queryListFull(final String query, final Object... params) {
		Map<String, Object> parameters = MapsUtil.map(params);
		return queryListFull(query, parameters);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> queryListPage(final String query, final int start, final int count, final Object... params) {
		Map<String, Object> parameters = MapsUtil.map(params);
		return queryListPage(query, start, count, parameters);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> queryListPage(final String query, final int start, final int count, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<List<T>>() {
			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);
				Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				// setFirstResult is a zero-based offset. For example, start 20 and count 10 return
				// positions 20 to 29, the 21st to 30th rows.
				return q.setFirstResult(start).setMaxResults(count).getResultList();

			}
		}.operate(bsetiings);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> queryListFull(final String query, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<List<T>>() {
			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);
				Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.getResultList();

			}
		}.operate(bsetiings);
	}

	/**
	 * Same binding and full result list as queryListFull with a map.
	 */
	public <T> List<T> queryListFullMap(final String query, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<List<T>>() {
			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);
				Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.getResultList();

			}
		}.operate(bsetiings);
	}

	public <T> List<T> queryListPageOne(final String query, final int start, final Object... params) {
		Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<List<T>>() {
			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);
				Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				// A limit of 1 gives a list of at most one element, the row at offset start. It is
				// empty when start is past the last row, so no exception is thrown.
				return q.setFirstResult(start).setMaxResults(1).getResultList();

			}
		}.operate(bsetiings);
	}

	public <T> List<T> queryListPageOne(final String query, final int start, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				final Query q = getQuery(em, query);
				final Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.setFirstResult(start).setMaxResults(1).getResultList();
			}
		}.operate(bsetiings);
	}

	/**
	 * The returned operation has not run; nothing touches the database until the caller calls
	 * operate.
	 */
	public <T> AbstractReadDataOperation<T> queryListPageOps(final String query, final int start, final Object... params) {
		Map<String, Object> parameters = MapsUtil.map(params);
		return queryListPageOps(query, start, parameters);
	}

	public <T> AbstractReadDataOperation<T> queryListPageOps(final String query, final int start, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<T>() {

			@Override
			public T performBusiness(EntityManager em) throws Exception {

				final Query q = getQuery(em, query);
				final Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				// Even with the limit of 1, getSingleResult throws NoResultException when start is
				// past the last row.
				return (T) q.setFirstResult(start).setMaxResults(1).getSingleResult();
			}
		};
	}

	/**
	 * The query must produce a single Long, as a JPQL count does; the operation is returned
	 * unexecuted.
	 */
	public CountingDataOperation getCountOps(final String query, final Map<String, Object> parameters) {
		return new CountingDataOperation() {

			@Override
			public Long performBusiness(EntityManager em) throws Exception {
				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				// A result of any other type raises ClassCastException here.
				Long val = (Long) q.getSingleResult();
				return val;
			}
		};
	}

	/**
	 * For native SQL counts, where the driver result is cast to BigInteger rather than Long.
	 */
	public CountingDataOperation getNativeCountOps(final String query, final Map<String, Object> parameters) {
		return new CountingDataOperation() {

			@Override
			public Long performBusiness(EntityManager em) throws Exception {
				Query q = getNativeQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				// A driver that returns another numeric type for the count makes this cast throw
				// ClassCastException.
				BigInteger val = (BigInteger) q.getSingleResult();
				// longValue keeps only the low 64 bits, so a count beyond Long range would wrap.
				return val.longValue();
			}
		};
	}

	public CountingDataOperation getCountOps(final String query, final Object... params) {
		// The map is built once, when the operation is created, and reused each time it is run.
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new CountingDataOperation() {

			@Override
			public Long performBusiness(EntityManager em) throws Exception {
				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return (Long) q.getSingleResult();
			}
		};
	}

	/**
	 * Same behaviour as queryListFull with a map: all rows, no paging.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> queryMultiple(final String query, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<List<T>>() {
			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);
				Set<String> keys = parameters.keySet();
				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.getResultList();

			}
		}.operate(bsetiings);
	}

	public <T> List<T> queryMultiple(final String query, final Object... params) {
		Map<String, Object> parameters = MapsUtil.map(params);
		return queryMultiple(query, parameters);
	}

	/**
	 * Static, so no instance settings apply; it runs through the no-argument operate().
	 */
	public static <T> T querySingle(final String query, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<T>() {

			@Override
			public T performBusiness(EntityManager em) throws Exception {
				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return (T) q.getSingleResult();
			}
		}.operate();
	}

	/**
	 * Runs with the caller's BridgeSettings instead of an instance field.
	 */
	public static <T> T querySingle(final String query, final BridgeSettings set, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<T>() {

			@Override
			public T performBusiness(EntityManager em) throws Exception {
				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return (T) q.getSingleResult();
			}
		}.operate(set);
	}

	/**
	 * pUnitVal goes straight to operate(String) in place of a settings object.
	 */
	public static <T> T querySingle(final String query, final String pUnitVal, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<T>() {

			@Override
			public T performBusiness(EntityManager em) throws Exception {
				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return (T) q.getSingleResult();
			}
		}.operate(pUnitVal);
	}

	/**
	 * Returns every matching row, run through the no-argument operate().
	 */
	public static <T> List<T> queryList(final String query, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {
				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.getResultList();
			}
		}.operate();
	}

	/**
	 * Paged like queryListPage, but run through the no-argument operate().
	 */
	public static <T> List<T> queryListPageView(final String query, final int start, final int count, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.setFirstResult(start).setMaxResults(count).getResultList();
			}

		}.operate();
	}

	/**
	 * Returns a list of at most one row at offset start, or an empty list past the end.
	 */
	public static <T> List<T> queryListPageOneView(final String query, final int start, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.setFirstResult(start).setMaxResults(1).getResultList();
			}

		}.operate();
	}

	/**
	 * Full result list, run by passing pUnitVal to operate(String).
	 */
	public static <T> List<T> queryList(final String query, final String pUnitVal, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.getResultList();
			}

		}.operate(pUnitVal);
	}

	/**
	 * Full result list, run with the supplied BridgeSettings.
	 */
	public static <T> List<T> queryList(final String query, final BridgeSettings set, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.getResultList();
			}

		}.operate(set);
	}

	public static <T> List<T> queryListByPage(final String query, final BridgeSettings set, final int start, final int count, final Object... params) {
		final Map<String, Object> parameters = MapsUtil.map(params);
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}
				// Offset and limit are set as separate calls, with the same effect as the chained
				// form used elsewhere. Both must be set before getResultList, because the query
				// reads them when it executes.
				q.setFirstResult(start);
				q.setMaxResults(count);
				return q.getResultList();
			}

		}.operate(set);
	}

	/**
	 * Takes the parameter map directly, with no varargs conversion; a null map fails when keySet
	 * is called.
	 */
	public static <T> List<T> queryList(final String query, final BridgeSettings set, final Map<String, Object> parameters) {
		return new AbstractReadDataOperation<List<T>>() {

			@Override
			public List<T> performBusiness(EntityManager em) throws Exception {

				Query q = getQuery(em, query);

				Set<String> keys = parameters.keySet();

				for (String string : keys) {
					q.setParameter(string, parameters.get(string));
				}

				return q.getResultList();
			}

		}.operate(set);
	}
}
