package Modelo;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;

/**
 * Modelo de JComboBox construido a partir de una consulta a la base de datos. Cada fila se convierte
 * en un ResultSetComboBoxModelObject: la primera columna es el código y las siguientes la descripción
 * (dos columnas para filas simples, tres para baterías y cuatro para inversores).
 * Empieza sin ningún elemento seleccionado.
 * @see ResultSetComboBoxModelObject
 */
public class ResultSetComboBoxModel extends DefaultComboBoxModel<ResultSetComboBoxModelObject> {

    /**
     * Crea el modelo vacío
     */
    public ResultSetComboBoxModel() {
    }

    /**
     * Crea el modelo con las filas de la consulta
     * @param rs Resultado de la consulta (código, descripción[, descripción 2[, descripción 3]])
     * @throws SQLException
     */
    public ResultSetComboBoxModel(ResultSet rs) throws SQLException {
        int columnas = rs.getMetaData().getColumnCount();
        while (rs.next()) {
            ResultSetComboBoxModelObject objeto;
            if (columnas == 4) {
                objeto = new ResultSetComboBoxModelObject(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getString(4));
            } else if (columnas == 3) {
                objeto = new ResultSetComboBoxModelObject(rs.getInt(1), rs.getString(2), rs.getString(3));
            } else {
                objeto = new ResultSetComboBoxModelObject(rs.getInt(1), rs.getString(2));
            }
            // insertElementAt, a diferencia de addElement, no selecciona el primer elemento
            insertElementAt(objeto, getSize());
        }
    }

    /**
     * Busca el elemento con el código indicado
     * @param codigo Código del objeto en la BD
     * @return El elemento de la lista con ese código, o null si no está
     */
    public ResultSetComboBoxModelObject searchSelectedItem(Integer codigo) {
        for (int i = 0; i < getSize(); i++) {
            if (getElementAt(i).getCodigo().equals(codigo)) {
                return getElementAt(i);
            }
        }
        return null;
    }

    /**
     * Busca el elemento con la descripción indicada
     * @param descri Descripción del objeto, tal y como la muestra el JComboBox
     * @return El elemento de la lista con esa descripción, o null si no está
     */
    public ResultSetComboBoxModelObject searchSelectedItem(String descri) {
        for (int i = 0; i < getSize(); i++) {
            if (getElementAt(i).getDescri().equals(descri)) {
                return getElementAt(i);
            }
        }
        return null;
    }

    /**
     * Elimina el elemento con el código indicado, si lo hay
     * @param codigo Código del objeto
     */
    public void removeElement(int codigo) {
        ResultSetComboBoxModelObject objeto = searchSelectedItem(codigo);
        if (objeto != null) {
            super.removeElement(objeto);
        }
    }

    /**
     * Añade al final de la lista un nuevo elemento
     * @param codigo Código del objeto
     * @param descri Descripción del objeto
     */
    public void addElement(int codigo, String descri) {
        insertElementAt(new ResultSetComboBoxModelObject(codigo, descri), getSize());
    }

    /**
     * Un texto igual a la descripción de un elemento selecciona ese elemento, de modo que escribir
     * un nombre de la lista en un JComboBox editable elige la entrada de la lista.
     * @param anObject null, un elemento de la lista o un texto
     */
    @Override
    public void setSelectedItem(Object anObject) {
        if (anObject instanceof String && searchSelectedItem((String) anObject) != null) {
            anObject = searchSelectedItem((String) anObject);
        }
        super.setSelectedItem(anObject);
    }
}
