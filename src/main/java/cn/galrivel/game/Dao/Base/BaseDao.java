/*
 * Empty abstract base that MyDaoImpl extends; it declares no members.
 */
package cn.galrivel.game.Dao.Base;

public abstract class BaseDao {
}
