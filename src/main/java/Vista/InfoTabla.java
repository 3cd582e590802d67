/*
 * An abstract table model that holds the column names and two comma-decimal formatters for its
 * subclasses. Subclasses supply only the row count and cell values.
 */
package Vista;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.table.AbstractTableModel;

public abstract class InfoTabla  extends AbstractTableModel {

    public String[] _columnNames;
    public DecimalFormat _formatearDecimales;
    public DecimalFormat _formatearPorcentajes;
    
    InfoTabla(String[] columnNames) {
        _columnNames = columnNames;
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        // With this symbol set, 3.14159 formats as "3,14" and 0.256 as a percentage becomes
        // "25,6%".
        simbolos.setDecimalSeparator(',');
        _formatearDecimales = new DecimalFormat("####.##", simbolos);
        _formatearPorcentajes = new DecimalFormat("####.#%", simbolos);
    }
    
    public abstract int getRowCount();

    public int getColumnCount() {
        return _columnNames.length;
    }

    public abstract Object getValueAt(int rowIndex, int columnIndex);
    
    @Override
    public String getColumnName(int column) {
        return _columnNames[column];
    }

    /**
     * Callers invoke this after changing the underlying data so that attached tables repaint every
     * row.
     */
    public void tablaCambiada() {
        this.fireTableDataChanged();
    }
    
}
