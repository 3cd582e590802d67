/*
 * A table model listing per-month wind turbine figures, one row per entry in the month-name array,
 * with six columns. The constructor stores the six parallel arrays as given, and getValueAt picks
 * the array by column and the element by row. It then formats the value through the shared
 * formatters of InfoTabla.
 */
package Vista;

public class InfoAerogenerador extends InfoTabla {

    private String[] _nombreMes;
    private double[] _velocidadMedia;
    private double[] _energiaProdMensual;
    private double[] _energiaProdPromDiario;
    private double[] _eficienciaMediaAerogenerador;
    private double[] _factorCapacidad;
    
    InfoAerogenerador(String[] nombreColumnas, String[] nombreMes, double[] velocidadMedia, double[] energiaProdMensual, double[] energiaProdPromDiario, double[] eficienciaAerogenerador, double[] factorCapacidad) {
        super(nombreColumnas);
        _nombreMes = nombreMes;
        _velocidadMedia = velocidadMedia;
        _energiaProdMensual = energiaProdMensual;
        _energiaProdPromDiario = energiaProdPromDiario;
        _eficienciaMediaAerogenerador = eficienciaAerogenerador;
        _factorCapacidad = factorCapacidad;
    }

    public int getRowCount() {
        // The month names set the row count, so each value array must be at least this long or
        // getValueAt throws for the missing rows.
        return _nombreMes.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range indices give null instead of an exception, so the table shows an empty
        // cell.
        if ((rowIndex >= 0) && (rowIndex < this.getRowCount()) && (columnIndex >= 0) && (columnIndex < this.getColumnCount())) {
            switch (columnIndex) {
                case 0:
                    return _nombreMes[rowIndex];
                case 1:
                    return _formatearDecimales.format(_velocidadMedia[rowIndex]);
                case 2:
                    return _formatearDecimales.format(_energiaProdMensual[rowIndex]);
                case 3:
                    return _formatearDecimales.format(_energiaProdPromDiario[rowIndex]);
                case 4:
                    // The percentage formatter multiplies by 100, so a fraction such as 0.256
                    // shows as "25,6%".
                    return _formatearPorcentajes.format(_eficienciaMediaAerogenerador[rowIndex]);
                case 5:
                    return _formatearPorcentajes.format(_factorCapacidad[rowIndex]);
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

}
