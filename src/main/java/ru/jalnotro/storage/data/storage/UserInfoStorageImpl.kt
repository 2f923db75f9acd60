/*
 * Reads and writes user profile records through a DAO, copying field by field between the domain
 * UserInfo model and the JalnoTroUserInfoDb row; find is a plain call, while save suspends.
 */
package ru.jalnotro.storage.data.storage

import app.data.db.JalnoTroUserInfoDb
import app.storage.api.UserInfoStorage
import ru.jalnotro.storage.data.database.dao.UserInfoDao
import app.notify.UserInfo

class UserInfoStorageImpl(
    private val userInfoDao: UserInfoDao
) : UserInfoStorage {

    override fun find(appid: String): UserInfo? {
        // The appid is the lookup key; when getByKey finds no row, the safe call below yields null
        // and find returns null.
        val foundInfo = userInfoDao.getByKey(appid)
        // Nine fields are copied by name, and save copies the same nine the other way; a field
        // added to either type is carried over only if both mappings list it.
        return foundInfo?.let { info ->
            UserInfo(
                userId = info.userId,
                phone = info.phone,
                createdAt = info.createdAt,
                updatedAt = info.updatedAt,
                firstName = info.firstName,
                lastName = info.lastName,
                alias = info.alias,
                avatarUrl = info.avatarUrl,
                email = info.email
            )
        }
    }

    override suspend fun save(userInfo: UserInfo) {
        userInfoDao.insert(
            userInfo.let { info ->
                JalnoTroUserInfoDb(
                    userId = info.userId,
                    phone = info.phone,
                    createdAt = info.createdAt,
                    updatedAt = info.updatedAt,
                    firstName = info.firstName,
                    lastName = info.lastName,
                    alias = info.alias,
                    avatarUrl = info.avatarUrl,
                    email = info.email
                )
            }
        )
    }
}
