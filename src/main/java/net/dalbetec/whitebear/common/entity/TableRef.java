package net.dalbetec.whitebear.common.entity;

import java.io.Serializable;

/**
 * 테이블 정보(DatabaseMetaData.getTables 의 한 행)를 저장하는 엔티티 클래스.
 */
public class TableRef implements Serializable {

	// 카탈로그명(TABLE_CAT)
	private String catalog;

	// 스키마명(TABLE_SCHEM)
	private String schema;

	// 테이블명(TABLE_NAME)
	private String name;

	// 테이블 타입(TABLE_TYPE), 예: TABLE, VIEW
	private String type;

	// 설명(REMARKS)
	private String remarks;

	/**
	 * 카탈로그명을 반환한다.
	 */
	public String getCatalog() {
		return catalog;
	}

	/**
	 * 카탈로그명을 설정한다.
	 */
	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	/**
	 * 스키마명을 반환한다.
	 */
	public String getSchema() {
		return schema;
	}

	/**
	 * 스키마명을 설정한다.
	 */
	public void setSchema(String schema) {
		this.schema = schema;
	}

	/**
	 * 테이블명을 반환한다.
	 */
	public String getName() {
		return name;
	}

	/**
	 * 테이블명을 설정한다.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 테이블 타입을 반환한다.
	 */
	public String getType() {
		return type;
	}

	/**
	 * 테이블 타입을 설정한다.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 설명을 반환한다.
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * 설명을 설정한다.
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

}
