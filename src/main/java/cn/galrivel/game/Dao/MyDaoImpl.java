/*
 * Concrete subclass of BaseDao that adds no members of its own.
 */
package cn.galrivel.game.Dao;

import cn.galrivel.game.Dao.Base.BaseDao;

public class MyDaoImpl extends BaseDao{
}
